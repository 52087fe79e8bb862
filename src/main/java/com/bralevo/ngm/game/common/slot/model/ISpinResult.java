/*
 * Outcome of one spin: the bet and display it used, the reel stop positions, each round win, the
 * total won and a win range value.
 */
package com.bralevo.ngm.game.common.slot.model;

import com.bralevo.ngm.game.common.slot.IDisplay;

import java.util.List;

public interface ISpinResult {

    IBet getBet();

    IDisplay getDisplay();

    List<Integer> getReelStops();

    List<IRoundWin> getRoundWins();

    long getTotalWin();

    int getWinRange();
}
