/*
 * Describes the main slot scene as a set of widget accessors, each tagged with the identifier
 * string of the widget it returns. By extending the bottom panel, side button, marvel and message
 * box interfaces, it gathers all of their accessors under the one main-scene identifier. Code
 * holding this type can therefore reach every widget of the scene through one object. Single
 * widgets come back as one value, while grouped elements such as the reels, anticipation borders
 * and free spin intro and outro parts come back as lists.
 */
package com.bralevo.ngm.game.common.slot.ui.view;

import com.bralevo.game.view.View;
import com.bralevo.game.view.identify.Identifier;
import com.bralevo.game.widget.Widget;
import com.bralevo.game.widget.animation.AnimationWidget;
import com.bralevo.game.widget.controls.LabelWidget;
import com.bralevo.game.widget.custom.IMessageBox;
import com.bralevo.game.widget.parents.PanelWidget;
import com.bralevo.game.widget.slot.reel.IReel;
import com.bralevo.ngm.game.common.core.ui.view.IMessageBoxView;

import java.util.List;

/**
 * IBaseTutorialView carries this same scene identifier and extends this interface.
 */
@Identifier("main-scene")
public interface IBaseMainView extends IBottomPanelView, ISideButtonsView, IMarvelView, IMessageBoxView, View {

    @Identifier("main-scene-background")
    PanelWidget background();

    /**
     * This identifier differs from the one MarvelView uses for its own contentPanel accessor.
     */
    @Identifier("main-scene-content")
    PanelWidget contentPanel();

    @Identifier("logo")
    Widget logo();

    @Identifier("fiveOAKMsg")
    Widget fiveOAKMsg();

    @Identifier("bigWinMsg")
    Widget bigWinMsg();

    @Identifier("big_win_animation")
    AnimationWidget bigWinCelebration();

    @Identifier("message_box")
    IMessageBox messageBox();

    @Identifier("anticipationBorders")
    List<AnimationWidget> anticipationBorders();

    @Identifier("outroFreeSpins")
    List<Widget> outroFreeSpins();

    @Identifier("outroFreeSpinsFeatureWin")
    LabelWidget outroFreeSpinsFeatureWin();

    @Identifier("outroFreeSpinsGameWin")
    LabelWidget outroFreeSpinsGameWin();

    @Identifier("outroFreeSpinsTotalWin")
    LabelWidget outroFreeSpinsTotalWin();

    @Identifier("reels")
    List<IReel> reels();

    /**
     * The regular game and free spin element groups are lists, so a whole group is returned by one
     * call.
     */
    @Identifier("regularGameElements")
    List<Widget> regularGameElements();

    @Identifier("introFreeSpins")
    List<Widget> introFreeSpins();

    @Identifier("introFreeSpinsNumber")
    LabelWidget introFreeSpinsNumber();

    @Identifier("introFreeSpinsMultiplier")
    LabelWidget introFreeSpinsMultiplier();

    @Identifier("introMoreFreeSpins")
    List<Widget> introMoreFreeSpins();

    @Identifier("introMoreFreeSpinsNumber")
    LabelWidget introMoreFreeSpinsNumber();

    @Identifier("freeSpinsElements")
    List<Widget> freeSpinsElements();

    @Identifier("freeSpinsLeft")
    LabelWidget freeSpinsLeft();

    @Identifier("freeSpinsMultiplier")
    LabelWidget freeSpinsMultiplier();

    @Identifier("freeSpinsCurrentWin")
    LabelWidget freeSpinsCurrentWin();
}
