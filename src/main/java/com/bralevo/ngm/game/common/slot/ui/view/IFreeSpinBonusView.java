/*
 * Collects the free spin bonus widgets: its panels and background, the remaining rounds and bonus
 * win labels, and the start, spin, stop, close and info buttons. It has no scene identifier of its
 * own and reaches a scene through IBottomPanelView, which extends it.
 */
package com.bralevo.ngm.game.common.slot.ui.view;

import com.bralevo.game.view.identify.Identifier;
import com.bralevo.game.widget.controls.ButtonWidget;
import com.bralevo.game.widget.controls.ImageWidget;
import com.bralevo.game.widget.controls.LabelWidget;
import com.bralevo.game.widget.parents.PanelWidget;

public interface IFreeSpinBonusView {
    @Identifier("blocking_panel")
    PanelWidget blockingPanel();

    @Identifier("free_spins_bonus_panel")
    PanelWidget bonusPanel();

    @Identifier("free_spins_background")
    ImageWidget bonusPanelBackground();

    @Identifier("free_spins_panel_content")
    PanelWidget bonusPanelContent();

    @Identifier("free_spins_left_value")
    LabelWidget remainingRounds();

    @Identifier("free_spins_win_value")
    LabelWidget bonusWin();

    @Identifier("start_free_round_button")
    ButtonWidget startFreeRoundButton();

    @Identifier("spin_free_round_button")
    ButtonWidget spinFreeRoundButton();

    @Identifier("stop_free_round_button")
    ButtonWidget stopFreeRoundButton();

    /**
     * The close_button identifier and the info identifiers below carry no free spin prefix, unlike
     * the other identifiers here.
     */
    @Identifier("close_button")
    ButtonWidget closeFSButton();

    @Identifier("info_button")
    ButtonWidget infoFSButton();

    @Identifier("info_close")
    ButtonWidget infoFSCloseButton();

    @Identifier("info_content")
    PanelWidget infoFSContent();
}
