// Stand-in for the maker's engine: the panel the win lines are drawn on; it keeps the lines drawn until cleared.
package com.bralevo.game.widget.slot.winlines;

import com.bralevo.game.widget.parents.PanelWidget;

import java.util.ArrayList;
import java.util.List;

public class PlaneWidget extends PanelWidget {

    private final List<MultiLine> lines = new ArrayList<>();

    public void draw(MultiLine line) {
        lines.add(line);
        requestRepaint();
    }

    public void clear() {
        lines.clear();
        requestRepaint();
    }

    /** The lines drawn since the last clear, in the order drawn. */
    public List<MultiLine> getLines() {
        return lines;
    }
}
