/*
 * Gives the paytable scene's single accessor, the panel that holds its content.
 */
package com.bralevo.ngm.game.common.slot.ui.view;

import com.bralevo.game.view.View;
import com.bralevo.game.view.identify.Identifier;
import com.bralevo.game.widget.parents.PanelWidget;

@Identifier("paytable-scene")
public interface IBasePaytableView extends View {

    @Identifier("payTablePanel")
    PanelWidget payTablePanel();
}
