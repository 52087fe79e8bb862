/*
 * Exposes the left and right side button panels, the pay line plane and the side buttons as a
 * list, for mixing into IBaseMainView, which extends it.
 */
package com.bralevo.ngm.game.common.slot.ui.view;

import com.bralevo.game.view.identify.Identifier;
import com.bralevo.game.widget.parents.PanelWidget;
import com.bralevo.game.widget.slot.winlines.PlaneWidget;
import com.bralevo.ngm.game.common.slot.ui.customwidget.SideButtonWidget;

import java.util.List;

public interface ISideButtonsView {
    @Identifier("right_side_buttons")
    PanelWidget rightSideButtons();

    @Identifier("left_side_buttons")
    PanelWidget leftSideButtons();

    @Identifier("payLinesPlane")
    PlaneWidget payLinesPlane();

    @Identifier("sideButtons")
    List<SideButtonWidget> sideButtons();
}
