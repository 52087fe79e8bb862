/*
 * Adds a tutorial mask panel to the main scene and reuses the main-scene identifier of
 * IBaseMainView.
 */
package com.bralevo.ngm.game.common.slot.ui.view;

import com.bralevo.game.view.identify.Identifier;
import com.bralevo.game.widget.parents.IPanel;

@Identifier("main-scene")
public interface IBaseTutorialView extends IBaseMainView {

    @Identifier("tutorial_panel_mask")
    IPanel tutorialPanelMask();

}
