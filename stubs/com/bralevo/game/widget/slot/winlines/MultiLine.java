// Stand-in for the maker's engine: a win line: its colour, thickness and gradient, the points it runs through and the rectangles round its symbols.
package com.bralevo.game.widget.slot.winlines;

import com.bralevo.ngm.core.jmm.model.common.Line;
import pythagoras.i.IPoint;
import pythagoras.i.Point;

import java.util.ArrayList;
import java.util.List;

public class MultiLine {

    private Integer color;
    private int thickness;
    private boolean gradient;
    private final List<IPoint> points = new ArrayList<>();
    private final List<WinRect> borders = new ArrayList<>();

    /** A line of no points with no style yet. */
    public MultiLine() {
    }

    /** The jmm line: its colour (ARGB), thickness, gradient and points. */
    public MultiLine(Line line) {
        color = line.getColor();
        thickness = line.getThickness();
        gradient = line.hasGradient();
        for (Integer[] coord : line.getCoords()) {
            points.add(new Point(coord[0], coord[1]));
        }
    }

    /** The style and points of the given line, with these rectangles round its symbols. */
    public MultiLine(MultiLine style, List<WinRect> borders) {
        color = style.color;
        thickness = style.thickness;
        gradient = style.gradient;
        points.addAll(style.points);
        this.borders.addAll(borders);
    }

    public Integer getColor() {
        return color;
    }

    public void setColor(Integer color) {
        this.color = color;
    }

    public int getThickness() {
        return thickness;
    }

    public void setThickness(int thickness) {
        this.thickness = thickness;
    }

    public boolean hasGradient() {
        return gradient;
    }

    public void setGradient(boolean gradient) {
        this.gradient = gradient;
    }

    public List<IPoint> getPoints() {
        return points;
    }

    public List<WinRect> getBorders() {
        return borders;
    }
}
