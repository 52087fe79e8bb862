// Stand-in for the maker's engine: a panel with a background slice or colour; paint records into a G2D, no pixels.
package com.bralevo.game.widget.parents;

import com.bralevo.game.canvas.G2D;
import com.bralevo.game.widget.ParentWidget;
import com.bralevo.game.widget.common.Slice;

public class PanelWidget extends ParentWidget implements IPanel {

    private Slice background;
    private Integer backgroundColor;
    private Slice mask;
    private boolean clipped;

    public PanelWidget() {
    }

    public PanelWidget(boolean clipped) {
        this.clipped = clipped;
    }

    public void setBGImage(Slice slice) {
        background = slice;
    }

    public Slice getBGImage() {
        return background;
    }

    public void setBGColor(Integer color) {
        backgroundColor = color;
    }

    public void setMask(Slice mask) {
        this.mask = mask;
    }

    public void setClipped(boolean clipped) {
        this.clipped = clipped;
    }

    /** Paints the panel at once into a recording G2D. */
    public void requestRepaint() {
        paint(new G2D());
    }

    protected void paint(G2D g2d) {
        if (background != null) {
            g2d.drawSlice(background, width(), height());
        }
    }
}
