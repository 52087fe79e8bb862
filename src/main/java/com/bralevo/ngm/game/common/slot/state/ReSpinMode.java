/*
 * Counts re-spins down by one per update and is cancelable from construction. It is complete once
 * the count reaches zero or below, and cancel zeroes the count so it completes at once.
 */
package com.bralevo.ngm.game.common.slot.state;

import java.util.List;

/**
 * Represents re-spin game mode.
 */
public class ReSpinMode extends CompletableMode {

    private int spinsLeft;
    private List<Integer> triggerReels;

    public ReSpinMode(int spinsLeft, List<Integer> triggerReels) {
        setCancelable(true);
        this.spinsLeft = spinsLeft;
        this.triggerReels = triggerReels;
    }

    public int getSpinsLeft() {
        return spinsLeft;
    }

    /**
     * Info about reels that triggered re-spin.
     */
    public List<Integer> getTriggerReels() {
        return triggerReels;
    }

    @Override
    public boolean isComplete() {
        return spinsLeft <= 0;
    }

    @Override
    public void update() {
        // With 1 left, one update gives 0 and isComplete turns true.
        spinsLeft--;
    }
    
    @Override
    public void cancel() {
        super.cancel();
        spinsLeft = 0;
    }


}
