// Stand-in for the maker's engine: a widget showing a slice.
package com.bralevo.game.widget.controls;

import com.bralevo.game.widget.Widget;
import com.bralevo.game.widget.common.Slice;

public class ImageWidget extends Widget implements IImage {

    private Slice slice;

    public ImageWidget() {
    }

    public ImageWidget(Slice slice) {
        setSlice(slice);
    }

    public Slice slice() {
        return slice;
    }

    /** Takes the slice and, while it has none, the slice's size. */
    public void setSlice(Slice slice) {
        this.slice = slice;
        if (slice != null && width() == 0 && height() == 0) {
            setSize((int) slice.width(), (int) slice.height());
        }
    }
}
