/*
 * Shows one reel per cell of a width × height grid, filled row by row, so that reel i lands at
 * column i % width and row i / width.
 */
package com.bralevo.ngm.game.common.slot;

import com.bralevo.ngm.game.common.slot.model.Reel;

import java.util.List;

public class TVDisplay extends SimpleDisplay {

    public TVDisplay(int width, int height, List<Reel> reels) {
        // The parent receives only height, so width and a width × height symbol grid are set
        // afterwards.
        super(height, reels);

        this.width = width;
        this.symbols = new Integer[width][height];
    }

    @Override
    public void update(List<Integer> stops) {
        validateReelStops(stops);

        for (int i = 0; i < stops.size(); i++) {
            int stop = stops.get(i);
            Reel reel = reels.get(i);

            // Example with width 3: stop index 4 goes to x = 1, y = 1.
            int y = i / width;
            int x = i % width;

            symbols[x][y] = reel.getSymbolByIndex(stop);
        }
        this.reelStops = stops;
    }
}
