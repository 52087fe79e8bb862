// Stand-in for the maker's jmm win line: a color, a thickness, the points it runs through and a gradient flag.
package com.bralevo.ngm.core.jmm.model.common;

public class Line {

    private final Integer color;
    private final int thickness;
    private final Integer[][] coords;
    private final boolean gradient;

    /**
     * color is ARGB; coords holds one [x, y] pair per point.
     */
    public Line(Integer color, int thickness, Integer[][] coords, boolean gradient) {
        this.color = color;
        this.thickness = thickness;
        this.coords = coords;
        this.gradient = gradient;
    }

    public Integer getColor() {
        return color;
    }

    public int getThickness() {
        return thickness;
    }

    public Integer[][] getCoords() {
        return coords;
    }

    public boolean hasGradient() {
        return gradient;
    }
}
