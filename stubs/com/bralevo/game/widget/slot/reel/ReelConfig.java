// Stand-in for the maker's engine: what a reel is made of: its symbol sequence, symbol size, rows shown and symbol slices.
package com.bralevo.game.widget.slot.reel;

import com.bralevo.game.widget.common.Slice;

public class ReelConfig {

    private final Integer[] sequence;
    private final int symbolWidth;
    private final int symbolHeight;
    private final int visibleCount;
    private Slice[] slices;

    /** slices is indexed by symbol id. */
    public ReelConfig(Integer[] sequence, int symbolWidth, int symbolHeight, int visibleCount, Slice[] slices) {
        this.sequence = sequence;
        this.symbolWidth = symbolWidth;
        this.symbolHeight = symbolHeight;
        this.visibleCount = visibleCount;
        this.slices = slices;
    }

    public Integer[] getSequence() {
        return sequence;
    }

    public int getSymbolWidth() {
        return symbolWidth;
    }

    public int getSymbolHeight() {
        return symbolHeight;
    }

    /** The rows the reel shows at once. */
    public int getVisibleCount() {
        return visibleCount;
    }

    public Slice[] getSlices() {
        return slices;
    }

    public void setSlices(Slice[] slices) {
        this.slices = slices;
    }
}
