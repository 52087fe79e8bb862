// Stand-in for the maker's jmm widget background: the slice a widget is drawn on.
package com.bralevo.ngm.core.jmm.model.common;

import com.bralevo.ngm.core.jmm.model.Slice;

public class Background {

    private final Slice image;

    public Background(Slice image) {
        this.image = image;
    }

    public Slice getImage() {
        return image;
    }
}
