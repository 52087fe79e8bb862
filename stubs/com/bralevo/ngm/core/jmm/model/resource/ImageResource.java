// Stand-in for the maker's jmm image resource: where a slice's image is.
package com.bralevo.ngm.core.jmm.model.resource;

public class ImageResource {

    private final String url;

    public ImageResource(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
