// Stand-in for the maker's jmm win line: a color, a thickness and a gradient flag (the points it runs through are not kept: nothing draws them).
package com.bralevo.ngm.core.jmm.model.common;

public class Line {

    private final Integer color;
    private final int thickness;
    private final boolean gradient;

    /**
     * color is ARGB; coords holds one [x, y] pair per point.
     */
    public Line(Integer color, int thickness, Integer[][] coords, boolean gradient) {
        this.color = color;
        this.thickness = thickness;
        this.gradient = gradient;
    }

    public Integer getColor() {
        return color;
    }

    public int getThickness() {
        return thickness;
    }

    public boolean hasGradient() {
        return gradient;
    }
}
