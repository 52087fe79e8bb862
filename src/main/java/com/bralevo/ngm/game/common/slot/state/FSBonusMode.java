/*
 * Tracks a free-spin bonus as a count of spins left and a per-round win. Each update uses up one
 * spin and resets the round win to zero. The mode is complete once the count is zero or below, or
 * after cancel.
 */
package com.bralevo.ngm.game.common.slot.state;

/**
 * Represents game mode of free spin bonus.
 */
public class FSBonusMode extends CompletableMode {

    private boolean canceled;
    private int freeSpinsLeft;
    private long roundWin;

    public FSBonusMode(int freeSpins) {
        freeSpinsLeft = freeSpins;
    }

    public int getFreeSpinsLeft() {
        return freeSpinsLeft;
    }

    public void setFreeSpinsLeft(int freeSpinsLeft) {
        this.freeSpinsLeft = freeSpinsLeft;
    }

    public long getRoundWin() {
        return roundWin;
    }

    public void addRoundWin(long roundWin) {
        this.roundWin += roundWin;
    }

    /**
     * Marks this mode as canceled, which makes it complete.
     */
    @Override
    @Deprecated
    public void cancel() {
        // Only sets the flag and leaves the spin count as it was, yet isComplete reports true from
        // then on.
        this.canceled = true;
    }

    @Override
    public boolean isComplete() {
        return freeSpinsLeft <= 0 || canceled;
    }

    @Override
    public void update() {
        freeSpinsLeft--;
        // Clearing here means wins added with addRoundWin cover only the rounds since the last
        // update.
        roundWin = 0;
    }
}
