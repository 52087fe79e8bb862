/*
 * Declares a jackpot flag that jackpotWins sets and stopJackpot clears.
 */
package com.bralevo.ngm.game.common.slot.state;

/**
 * Jackpot game state.
 */
public interface IJackpotState {

    boolean isJackpot();

    void jackpotWins();

    void stopJackpot();

}
