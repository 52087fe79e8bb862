/*
 * Adds the marvel panel and its four power labels to a scene, and is mixed into IBaseMainView. Its
 * power label identifiers differ from the ones MarvelView uses for its own power labels.
 */
package com.bralevo.ngm.game.common.slot.ui.view;

import com.bralevo.game.view.identify.Identifier;
import com.bralevo.game.widget.controls.LabelWidget;
import com.bralevo.game.widget.parents.PanelWidget;

public interface IMarvelView {
    @Identifier("marvelPanel")
    PanelWidget marvelPanel();

    @Identifier("powerLabel")
    LabelWidget powerLabel();

    @Identifier("powerSuperLabel")
    LabelWidget powerSuperLabel();

    @Identifier("powerUltimateLabel")
    LabelWidget powerUltimateLabel();

    @Identifier("powerExtraLabel")
    LabelWidget powerExtraLabel();
}
