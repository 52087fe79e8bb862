/*
 * Holds a free-spins feature: spins left, a multiplier, the scatter count, the trigger reels and
 * two win totals. Each update uses up one spin and clears the extra-spin award from the previous
 * round, while setMoreFreeSpins adds its award to the count at once. Wins go to the feature total
 * while the mode is active and to the game total otherwise. Cancel empties the count, so
 * isComplete turns true.
 */
package com.bralevo.ngm.game.common.slot.state;

import java.util.List;

/**
 * Represents free spins game mode.
 */
public class FreeSpinsMode extends CompletableMode {

    protected int moreFreeSpins;
    protected int freeSpinsLeft;
    protected int multiplier;
    protected int scatterCount;
    protected List<Integer> triggerReels;

    protected long featureWin;
    protected long gameWin;

    protected boolean started;

    public FreeSpinsMode(int freeSpins, int multiplier, int scatterCount, List<Integer> triggerReels) {
        setCancelable(true);
        this.freeSpinsLeft = freeSpins;
        this.multiplier = multiplier;
        this.scatterCount = scatterCount;
        this.triggerReels = triggerReels;
    }

    public int getFreeSpinsLeft() {
        return freeSpinsLeft;
    }

    public int getMultiplier() {
        return multiplier;
    }

    public void setMultiplier(int multiplier) {
        this.multiplier = multiplier;
    }

    public int getScatterCount() {
        return scatterCount;
    }

    public int getMoreFreeSpins() {
        return moreFreeSpins;
    }

    public void setMoreFreeSpins(int moreFreeSpins) {
        this.moreFreeSpins = moreFreeSpins;
        // Stores the award and also adds it to the count, so 2 left plus an award of 3 gives 5;
        // calling it twice adds twice.
        freeSpinsLeft += moreFreeSpins;
    }

    /**
     * Info about reels that triggered free spins.
     */
    public List<Integer> getTriggerReels() {
        return triggerReels;
    }

    public long getFeatureWin() {
        return featureWin;
    }

    public void setFeatureWin(long featureWin) {
        this.featureWin = featureWin;
    }

    public long getGameWin() {
        return gameWin;
    }

    public void setGameWin(long gameWin) {
        this.gameWin = gameWin;
    }

    /**
     * Chooses the total by the active flag, so wins recorded before startFreeSpins activates the
     * mode land in gameWin.
     */
    public void addWin(long win) {
        if (isActive()) {
            featureWin += win;
        } else {
            gameWin += win;
        }
    }

    public boolean isStarted() {
        return started;
    }

    public void setStarted(boolean started) {
        this.started = started;
    }

    @Override
    public boolean isComplete() {
        return freeSpinsLeft <= 0;
    }

    @Override
    public void update() {
        // Clearing the award stops GameState.isBeforeMoreFreeSpins from reporting the same award
        // again on later rounds.
        moreFreeSpins = 0;
        freeSpinsLeft--;
    }

    @Override
    public void cancel() {
        super.cancel();
        // A zero count makes isComplete true whatever spins remained.
        freeSpinsLeft = 0;
    }
}
