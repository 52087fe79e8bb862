/*
 * Counts auto-play spins down by one per update. The mode is active as soon as it is built, and a
 * negative count means play continues until a feature, with no countdown.
 */
package com.bralevo.ngm.game.common.slot.state;

/**
 * Represents auto-play game mode.
 */
public class AutoPlayMode extends CompletableMode {

    private int spinsLeft;
    private boolean untilFeature;

    public AutoPlayMode(int autoSpins) {
        setActive(true);
        spinsLeft = autoSpins;
        // A negative count such as -1 sets this flag, so update never decrements and isComplete
        // never turns true, because the count never reaches zero.
        untilFeature = autoSpins < 0;
    }

    public int getAutoSpinsLeft() {
        return spinsLeft;
    }

    public boolean isUntilFeature() {
        return untilFeature;
    }

    @Override
    public boolean isComplete() {
        return spinsLeft == 0;
    }

    @Override
    public void update() {
        if (!untilFeature) spinsLeft--;
    }

}
