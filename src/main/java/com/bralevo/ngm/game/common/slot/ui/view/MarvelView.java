/*
 * Describes the marvel scene through accessors that return widget interfaces such as IPanel,
 * ILabel, IImage and IButton, rather than the widget classes the main scene views use. It covers
 * the game area with its timer, info shines and power buttons, and a win panel with jackpot images
 * and labels for four power levels. It also exposes a loading panel. Unlike IMarvelView, it is a
 * View with its own scene identifier.
 */
package com.bralevo.ngm.game.common.slot.ui.view;

import com.bralevo.game.view.View;
import com.bralevo.game.view.identify.Identifier;
import com.bralevo.game.widget.controls.IButton;
import com.bralevo.game.widget.controls.IImage;
import com.bralevo.game.widget.controls.ILabel;
import com.bralevo.game.widget.parents.IPanel;

import java.util.List;

@Identifier("marvel-scene")
public interface MarvelView extends View {

    @Identifier("marvel_game_area")
    IPanel gameArea();

    @Identifier("contentPanel")
    IPanel contentPanel();

    @Identifier("marvel_timer")
    ILabel marvelTimer();

    @Identifier("marvel_info_shine_power")
    IImage powerInfoShine();

    @Identifier("marvel_info_shine_super")
    IImage superInfoShine();

    @Identifier("marvel_info_shine_ultimate")
    IImage ultimateInfoShine();

    @Identifier("marvel_info_shine_extra")
    IImage extraInfoShine();

    /**
     * The power buttons come back as one list rather than one accessor per power level.
     */
    @Identifier("marvel_power_buttons")
    List<IButton> powerButtons();

    @Identifier("marvel_match3symbols")
    IImage marvelMatch3Symbols();

    @Identifier("startTimeLabel")
    ILabel startTimeLabel();

    @Identifier("continueButton")
    IButton continueButton();

    @Identifier("winPanelContent")
    IPanel winPanelContent();

    @Identifier("jackpotWinPanel")
    IPanel jackpotWinPanel();

    /**
     * These power labels use the identifiers power, super_power, ultimate_power and extra_power,
     * not the label identifiers of IMarvelView.
     */
    @Identifier("power")
    ILabel powerLabel();

    @Identifier("super_power")
    ILabel superPowerLabel();

    @Identifier("ultimate_power")
    ILabel ultimatePowerLabel();

    @Identifier("extra_power")
    ILabel extraPowerLabel();

    @Identifier("powerJackpot")
    IImage powerJackpot();

    @Identifier("superPowerJackpot")
    IImage superPowerJackpot();

    @Identifier("ultimatePowerJackpot")
    IImage ultimatePowerJackpot();

    @Identifier("extraPowerJackpot")
    IImage extraPowerJackpot();

    @Identifier("jackpotSummary")
    ILabel jackpotSummary();

    @Identifier("marvelLoadingPanel")
    IPanel marvelLoadingPanel();
}
