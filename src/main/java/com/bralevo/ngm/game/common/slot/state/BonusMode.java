/*
 * A game mode marked cancelable at construction, so GameState.cancelFeatures cancels it.
 */
package com.bralevo.ngm.game.common.slot.state;

/**
 * Represents bonus game mode.
 */
public class BonusMode extends AbstractMode {

    public BonusMode() {
        setCancelable(true);
    }

    public int getTotalWin() {
        return 0;
    }

}
