/*
 * Gathers accessors for the bottom control panel: the bet and line controls, the spin and autoplay
 * buttons, and the win and message labels. It carries no scene identifier and does not extend
 * View, so its accessors are reached through a scene type that mixes it in, such as IBaseMainView.
 * Extending IFreeSpinBonusView brings the free spin bonus widgets along with it.
 */
package com.bralevo.ngm.game.common.slot.ui.view;

import com.bralevo.game.view.identify.Identifier;
import com.bralevo.game.widget.controls.ButtonWidget;
import com.bralevo.game.widget.controls.ImageWidget;
import com.bralevo.game.widget.controls.LabelWidget;
import com.bralevo.game.widget.controls.ToggleButtonWidget;
import com.bralevo.game.widget.parents.PanelWidget;
import com.bralevo.game.widget.slot.wheel.WheelSelectorWidget;

import java.util.List;

public interface IBottomPanelView extends IFreeSpinBonusView {

    @Identifier("bottom_panel")
    PanelWidget bottomPanel();

    @Identifier("bottom_panel_background")
    ImageWidget bottomPanelBackground();

    @Identifier("bottom_panel_content")
    PanelWidget bottomPanelContent();

    @Identifier("autoplay_orange_background")
    ImageWidget autoplayBackground();

    @Identifier("win_panel")
    PanelWidget winPanel();

    @Identifier("win_border_glow")
    ImageWidget winBorderGlow();

    @Identifier("betPerLinesPanel")
    PanelWidget betPerLinesPanel();

    @Identifier("numberOfLinesPanel")
    PanelWidget numberOfLinesPanel();

    @Identifier("messagePanels")
    List<PanelWidget> messagePanels();

    @Identifier("bottomMessagePanel")
    PanelWidget bottomMessagePanel();

    /**
     * The method name and identifier differ here: winPanelTitle reads the roundTotalWinMsg widget,
     * and totalWin below reads roundTotalWin.
     */
    @Identifier("roundTotalWinMsg")
    LabelWidget winPanelTitle();

    @Identifier("winLineMsg")
    LabelWidget winLineMsg();

    @Identifier("autospinsLeftLabel")
    LabelWidget autospinsLeftLabel();

    @Identifier("roundTotalWin")
    LabelWidget totalWin();

    @Identifier("autoplayButton")
    ToggleButtonWidget autoplayButton();

    @Identifier("autoplay_panel")
    PanelWidget autoplayPanel();

    @Identifier("hide_autoplay_control_panel")
    PanelWidget hideAutoplayControlPanel();

    /**
     * Returns the autoplay wheels as a group, while the two accessors below each return a single
     * wheel selector under its own identifier.
     */
    @Identifier("autoplay_wheels")
    List<WheelSelectorWidget> autoplayWheels();

    @Identifier("autoplay_wheel_full")
    WheelSelectorWidget autoplayWheelFull();

    /**
     * The widget is named by the identifier string, which does not follow the method name.
     */
    @Identifier("autoplay_wheel_50_40_30_20_10")
    WheelSelectorWidget autoplayWheelLimited();

    @Identifier("spinButton")
    ButtonWidget spinButton();

    @Identifier("stopSpinButton")
    ButtonWidget stopSpinButton();

    @Identifier("startButton")
    ButtonWidget startButton();

    @Identifier("lineButtonPlus")
    ButtonWidget lineButtonPlus();

    @Identifier("lineButtonMinus")
    ButtonWidget lineButtonMinus();

    @Identifier("betPerLineButtonPlus")
    ButtonWidget betPerLineButtonPlus();

    @Identifier("betPerLineButtonMinus")
    ButtonWidget betPerLineButtonMinus();

    @Identifier("numberOfLinesLabel")
    LabelWidget numberOfLinesLabel();

    @Identifier("numberOfLines")
    LabelWidget numberOfLines();

    @Identifier("lineBetLabel")
    LabelWidget lineBetLabel();

    @Identifier("lineBet")
    LabelWidget lineBet();

    /**
     * The identifier is spelled betmaxButton, with a lowercase m, unlike the method name.
     */
    @Identifier("betmaxButton")
    ButtonWidget betMaxButton();

    @Identifier("totalBet")
    LabelWidget totalBet();

    @Identifier("totalBetPanel")
    PanelWidget totalBetPanel();
}
