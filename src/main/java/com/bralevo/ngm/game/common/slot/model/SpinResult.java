/*
 * Result of a spin that keeps its own total win and list of round wins. It reads the bet, display,
 * reel stops and win range from the SlotEngine at call time, so those reflect the engine's current
 * state rather than a snapshot.
 */
package com.bralevo.ngm.game.common.slot.model;

import com.bralevo.ngm.game.common.slot.IDisplay;
import com.bralevo.ngm.game.common.slot.engine.SlotEngine;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SpinResult implements ISpinResult {

    private List<IRoundWin> roundWins;
    private SlotEngine slotEngine;
    private long totalWin;

    /**
     * Leaves slotEngine null and totalWin 0, so getBet, getDisplay, getReelStops and getWinRange
     * throw NullPointerException on an instance made this way.
     */
    public SpinResult() {
        this.roundWins = new ArrayList<IRoundWin>();
    }

    public SpinResult(SlotEngine slotEngine, long totalWin, List<IRoundWin> wonRounds) {
        this.slotEngine = slotEngine;
        this.totalWin = totalWin;
        // A null wonRounds throws NullPointerException; otherwise the result is a read-only view
        // of the caller's list.
        this.roundWins = Collections.unmodifiableList(wonRounds);
    }

    @Override
    public IBet getBet() {
        return slotEngine.getBet();
    }

    @Override
    public List<Integer> getReelStops() {
        return getDisplay().getReelStops();
    }

    @Override
    public IDisplay getDisplay() {
        return slotEngine.getDisplay();
    }

    @Override
    public List<IRoundWin> getRoundWins() {
        return roundWins;
    }

    @Override
    public long getTotalWin() {
        return totalWin;
    }

    public void setTotalWin(long totalWin) {
        this.totalWin = totalWin;
    }

    @Override
    public int getWinRange() {
        // Passes the stored total, including any change made by setTotalWin, to the engine.
        return slotEngine.getWinRange(totalWin);
    }

}
