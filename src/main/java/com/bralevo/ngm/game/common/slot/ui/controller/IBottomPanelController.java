/*
 * Contract for the slot screen's bottom panel: autoplay panel expansion and wheel selection,
 * message and state switching, win panel display, bet labels and enabling.
 */
package com.bralevo.ngm.game.common.slot.ui.controller;

import com.bralevo.ngm.game.common.slot.model.ISpinResult;

public interface IBottomPanelController {

    public boolean isAutoPlayPanelExpanded();

    public void expandAutoplayPanel();

    public void collapseAutoplayPanel();

    public void startDeferredSpin(final Runnable deferred);

    /**
     * This overload takes BottomPanelController's nested PanelState, which ties the interface to
     * that class.
     */
    public void switchToMsg(BottomPanelController.PanelState state);
    
    public void switchToMsg(String message);
    
    /**
     * 
     * @param autoSpin Rotation count is shown.
     */
    public void updateAutoSpinLabel(int autoSpin);

    public int getSelectedAutoSpins();

    public void updatePosition();

    public void setPanelEnabled(boolean enabled);

    public int getAutoplayWheelIndex();

    public void setAutoplayWheelIndex(int index);

    public void setTotalWin(long totalWin);

    public void cancelWinPanel();

    public void hideWinPanel();

    public void showWinPanel();
    
    /**
     * Unlike the no-argument form, this overload takes a win sound key, a counter flag and a
     * callback.
     */
    public void showWinPanel(String winSound, boolean showCounter, Runnable callback);

    public boolean isWinPanelShown();

    public void setLastSpinResult(ISpinResult lastSpinResult);

    public void updateAllBetLabels();

}
