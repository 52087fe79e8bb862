/*
 * Contract for the free-spins bonus panel: startBonus hands back the bonus bet through a
 * ResultCallback, stopBonus runs a Runnable when done, and the rest update labels and buttons.
 */
package com.bralevo.ngm.game.common.slot.ui.controller;

import com.bralevo.ngm.game.common.core.ResultCallback;
import com.bralevo.ngm.game.common.slot.model.IBet;

public interface IFreeSpinsBonusController {

    public void startBonus(int freeSpinsCount, ResultCallback<IBet> callback);
    
    public void stopBonus(Runnable callback);

    public void updateBonusWin(long bonusWin);

    public void updateFreeSpinsCounter(int remainingRoundCount);

    public void setEnabled(boolean enabled);
    
}
