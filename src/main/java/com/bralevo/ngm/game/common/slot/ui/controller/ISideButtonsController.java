/*
 * Contract for the side buttons: enabling them, showing win lines, reading the selected line count
 * and hiding them all.
 */
package com.bralevo.ngm.game.common.slot.ui.controller;

public interface ISideButtonsController {

    public void enableSideButtons(boolean enabled);

    public void showWinLines(boolean animate, Integer... lines);

    public int getSelectedLines();

    public void hideAll();

    @Deprecated
    public void setUpdateUIStyleOnDisableButtons(boolean updateOnDisable);

}
