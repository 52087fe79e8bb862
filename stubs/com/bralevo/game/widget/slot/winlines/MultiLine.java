// Stand-in for the maker's engine: a win line: its colour, thickness and gradient (no renderer draws its points or the rectangles round its symbols).
package com.bralevo.game.widget.slot.winlines;

import com.bralevo.ngm.core.jmm.model.common.Line;

import java.util.List;

public class MultiLine {

    private Integer color;
    private int thickness;
    private boolean gradient;

    /** A line with no style yet. */
    public MultiLine() {
    }

    /** The jmm line: its colour (ARGB), thickness and gradient. */
    public MultiLine(Line line) {
        color = line.getColor();
        thickness = line.getThickness();
        gradient = line.hasGradient();
    }

    /** The style of the given line, with these rectangles round its symbols. */
    public MultiLine(MultiLine style, List<WinRect> borders) {
        color = style.color;
        thickness = style.thickness;
        gradient = style.gradient;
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
}
