// Stand-in for the maker's jmm size: a width and a height.
package com.bralevo.ngm.core.jmm.model.common;

public class Size {

    private final Integer width;
    private final Integer height;

    public Size(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public Integer getWidth() {
        return width;
    }

    public Integer getHeight() {
        return height;
    }
}
