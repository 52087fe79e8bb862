// Stand-in for the maker's engine: the drawing context widgets paint into; it records what is drawn, no pixels.
package com.bralevo.game.canvas;

import com.bralevo.game.widget.common.Slice;
import playn.core.Image;

import java.util.ArrayList;
import java.util.List;

public class G2D {

    private final List<String> drawn = new ArrayList<>();
    public void save() {
        drawn.add("save");
    }

    public void restore() {
        drawn.add("restore");
    }

    public void drawSlice(Slice slice, float width, float height) {
        drawn.add("slice " + slice.getUrl() + " " + width + "x" + height);
    }

    public void drawImage(Image image, float x, float y) {
        drawn.add("image " + image.width() + "x" + image.height() + " at " + x + "," + y);
    }

    /** What was drawn, in order. */
    public List<String> getDrawn() {
        return drawn;
    }
}
