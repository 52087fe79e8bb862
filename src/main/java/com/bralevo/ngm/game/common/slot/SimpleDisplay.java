/*
 * Holds the grid of symbol ids shown on a slot screen, one column per reel, and refills it from a
 * list of reel stops. update checks the stops, then cuts a window of height symbols out of each
 * reel around its stop, offset by the configured reel stop line. Callers then read or overwrite
 * single cells, by coordinates or by Slot. Frozen symbols are kept in a separate map and only
 * applyFreezingSymbols writes them into the grid, so it has to run after update or the next update
 * overwrites them.
 */
package com.bralevo.ngm.game.common.slot;

import com.bralevo.game.context.GameContext;
import com.bralevo.ngm.game.common.core.CommonConsts;
import com.bralevo.ngm.game.common.slot.model.Reel;
import com.bralevo.ngm.game.common.slot.model.Slot;
import com.bralevo.utils.log.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SimpleDisplay implements IDisplay {

    /**
     * The last list passed to update, kept by reference rather than copied; null until the first
     * update.
     */
    protected List<Integer> reelStops;
    protected SlotGameConfiguration config;
    protected List<Reel> reels;
    protected int width;
    protected int height;
    /**
     * Indexed [x][y], where x is the reel (column) and y is the row from the top; cells stay null
     * until update fills them.
     */
    protected Integer[][] symbols;
    /**
     * Slot-to-id overrides kept apart from the grid; they reach symbols only when
     * applyFreezingSymbols runs.
     */
    private Map<Slot, Integer> freezingSymbols;

    public SimpleDisplay(int height, List<Reel> reels) {
        config = GameContext.get(CommonConsts.Key.CONFIGURATION);
        this.reels = reels;
        this.width = reels.size();
        this.height = height;
        this.symbols = new Integer[width][height];
        freezingSymbols = new HashMap<>();
    }

    @Override
    public void update(List<Integer> reelStops) {
        validateReelStops(reelStops);
        for (int i = 0; i < reelStops.size(); i++) {
            int reelStop = reelStops.get(i);
            Reel reel = reels.get(i);
            int from = reelStop - config.getReelStopLine();
            int to = from + height - 1;
            if (from < 0) {
                from += reel.length();
            }
            if (to >= reel.length()) {
                to -= reel.length();
            }
            List<Integer> reelSymbols = reel.getSymbolsByRange(from, to);
            int y = 0;
            // Rows are filled from the top in the order the reel returns its symbols.
            for (Integer symbol : reelSymbols) {
                symbols[i][y++] = symbol;
            }
        }
        this.reelStops = reelStops;
    }

    @Override
    public List<Integer> getReelStops() {
        return reelStops;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < height; i++) {
            for (int j = 0; j < width; j++) {
                sb.append(symbols[j][i]);
                sb.append("\t");
            }
            sb.append("\n");
        }
        return sb.toString();
    }

    /**
     * A wrong count aborts with an exception, but an out-of-range stop is only logged and update
     * goes on with it.
     */
    protected void validateReelStops(List<Integer> reelStops) {
        if (reelStops.size() != reels.size()) {
            throw new IllegalArgumentException("[SimpleDisplay] invalid length of reel stops array. Expected: "
                + reels.size() + ", Actual: " + reelStops.size());
        }
        for (int i = 0; i < reelStops.size(); i++) {
            int reelStop = reelStops.get(i);
            Reel reel = reels.get(i);
            if (reelStop < 0 || reelStop > reel.length() - 1) {
                Logger.warn("[SimpleDisplay] invalid reel stop value: "
                    + reelStop + "; reel index: " + i);
            }
        }
    }

    private void validateSymbolPosition(int x, int y) {
        if ((x < 0) || y < 0 || x >= width || y >= height)
            throw new IllegalArgumentException("[SimpleDisplay] index out of bound: x = " + x + ", y = " + y);
    }

    @Override
    public Integer getSymbolPayoutId(Slot slot) {
        return getSymbolPayoutId(slot.getX(), slot.getY());
    }

    @Override
    public Integer getSymbolPayoutId(int x, int y) {
        validateSymbolPosition(x, y);
        // Unboxing to int throws NullPointerException if this cell has not been filled yet.
        int symbolId = symbols[x][y];

        return symbolId;
    }

    @Override
    public Integer getSymbolUIId(int x, int y) {
        validateSymbolPosition(x, y);
        int symbolId = symbols[x][y];

        return symbolId;
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    /**
     * Payout and UI ids share one cell, so setting either one changes what both getters return.
     */
    @Override
    public void setSymbolPayoutId(int x, int y, int id) {
        validateSymbolPosition(x, y);
        symbols[x][y] = id;
    }

    @Override
    public void setSymbolUIId(int x, int y, int id) {
        validateSymbolPosition(x, y);
        symbols[x][y] = id;
    }

    @Override
    public List<Reel> getReels() {
        return reels;
    }

    /**
     * Only the list that update reads is replaced; width and the grid keep the sizes they were
     * given at construction.
     */
    @Override
    public void setReels(List<Reel> reels) {
        this.reels = reels;
    }


    @Override
    public void  setSymbolPayoutId(Slot slot, int id) {
        setSymbolPayoutId(slot.getX(), slot.getY(), id);
    }

    @Override
    public Integer getSymbolUIId(Slot slot) {
        return getSymbolUIId(slot.getX(), slot.getY());
    }

    @Override
    public void setSymbolUIId(Slot slot, int id) {
        setSymbolUIId(slot.getX(), slot.getY(), id);
    }

    /**
     * Scans column by column, so the slots come out ordered by x, then by y.
     */
    @Override
    public List<Slot> getSlotsOf(int symbolId) {
        List<Slot> result = new ArrayList<>();

        for (int i = 0; i < width; i++) {
            for (int j = 0; j < height; j++) {
                if (getSymbolPayoutId(i, j) == symbolId)
                    result.add(new Slot(i, j));
            }
        }

        return result;
    }

    @Override
    public void addFreezingSymbol(Slot slot, int id) {
        freezingSymbols.put(slot, id);
    }

    @Override
    public void removeFreezingSymbol(Slot slot) {
        freezingSymbols.remove(slot);
    }

    @Override
    public void clearFreezingSymbols() {
        freezingSymbols.clear();
    }

    @Override
    public boolean isSlotLocked(Slot slot) {
        return freezingSymbols.containsKey(slot);
    }

    @Override
    public List<Slot> getLockedSlots() {
        return new ArrayList<>(freezingSymbols.keySet());
    }


    /**
     * Writes straight into the array without validateSymbolPosition, so a slot outside the grid
     * surfaces as ArrayIndexOutOfBoundsException.
     */
    @Override
    public void applyFreezingSymbols() {
        for (Map.Entry<Slot, Integer> freezingSymbol : freezingSymbols.entrySet()) {
            symbols[freezingSymbol.getKey().getX()][freezingSymbol.getKey().getY()] = freezingSymbol.getValue();
        }
    }
}
