/*
 * Declares accessors for the bottom panel's widgets, each named by its @Identifier: the win and
 * chip panels, the total bet and win labels, and the deal, rebet and clear buttons. buttons()
 * returns a list under one identifier, so it can cover several widgets that share that name.
 */
package com.bralevo.ngm.game.common.table.ui.view;

import com.bralevo.game.view.identify.Identifier;
import com.bralevo.game.widget.controls.ButtonWidget;
import com.bralevo.game.widget.controls.LabelWidget;
import com.bralevo.game.widget.parents.PanelWidget;

import java.util.List;

public interface IBottomPanelView {

    @Identifier("bottom_panel")
    PanelWidget bottomPanel();

    @Identifier("win_panel")
    PanelWidget winPanel();

    @Identifier("chips_panel")
    PanelWidget chipsPanel();

    @Identifier("golden_chips_panel")
    PanelWidget goldenChipsPanel();

    @Identifier("total_bet")
    LabelWidget totalBet();

    @Identifier("total_win")
    LabelWidget totalWin();

    @Identifier("deal_button")
    ButtonWidget dealButton();

    @Identifier("rebet_deal_button")
    ButtonWidget rebetDealButton();

    @Identifier("rebet_button")
    ButtonWidget rebetButton();

    @Identifier("clear_button")
    ButtonWidget clearButton();

    @Identifier("buttons")
    List<ButtonWidget> buttons();
}
