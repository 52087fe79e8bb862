/*
 * Declares accessors for the paytable panel and its close button, each named by its @Identifier.
 */
package com.bralevo.ngm.game.common.table.ui.view;

import com.bralevo.game.view.identify.Identifier;
import com.bralevo.game.widget.controls.ButtonWidget;
import com.bralevo.game.widget.parents.PanelWidget;

public interface IPaytableView {

    @Identifier("paytable")
    PanelWidget paytable();

    @Identifier("paytable_close_button")
    ButtonWidget paytableCloseButton();

}
