/*
 * Contract to start and stop a jackpot notifier and to show or hide its bonus round.
 */
package com.bralevo.ngm.game.common.slot.ui.controller;

public interface IJackpotController {

    public void startJackpotNotifier();

    public void stopJackpotNotifier();

    public void showJackpotBonusRound();

    public void hideJackpotBonusRound();
}
