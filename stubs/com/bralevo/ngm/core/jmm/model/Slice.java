// Stand-in for the maker's jmm slice: a named image part with its size.
package com.bralevo.ngm.core.jmm.model;

import com.bralevo.ngm.core.jmm.model.common.Pair;
import com.bralevo.ngm.core.jmm.model.common.Size;
import com.bralevo.ngm.core.jmm.model.resource.ImageResource;

public class Slice {

    private final String id;
    private final Pair<Size, Size> sizes;
    private final Pair<ImageResource, ImageResource> imageResources;

    /**
     * The jmm form has one size and one image per slice, so each pair holds it twice.
     */
    public Slice(String id, Size size, ImageResource image) {
        this.id = id;
        this.sizes = new Pair<>(size, size);
        this.imageResources = new Pair<>(image, image);
    }

    public String getId() {
        return id;
    }

    public Pair<Size, Size> getSizes() {
        return sizes;
    }

    public Pair<ImageResource, ImageResource> getImageResources() {
        return imageResources;
    }
}
