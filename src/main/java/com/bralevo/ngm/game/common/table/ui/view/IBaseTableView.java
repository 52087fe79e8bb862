/*
 * Describes the main table scene by combining the bottom panel, settings and paytable views with
 * scene-level accessors, all under the "main-scene" identifier. Each accessor's @Identifier names
 * the widget it returns: the background, content, message box, the golden chips popup and info
 * panels with their buttons, the cancel and join buttons, and the limit-selection panel with its
 * TableWidget.
 */
package com.bralevo.ngm.game.common.table.ui.view;

import com.bralevo.game.view.View;
import com.bralevo.game.view.identify.Identifier;
import com.bralevo.game.widget.controls.ButtonWidget;
import com.bralevo.game.widget.custom.IMessageBox;
import com.bralevo.game.widget.parents.PanelWidget;
import com.bralevo.ngm.game.common.table.ui.customwidget.TableWidget;

@Identifier("main-scene")
public interface IBaseTableView extends IBottomPanelView,
        ISettingsView,
        IPaytableView,
        View {

    @Identifier("main_scene_background")
    PanelWidget background();

    @Identifier("main_scene_content")
    PanelWidget content();

    @Identifier("message_box")
    IMessageBox messageBox();

    @Identifier("gc_popup")
    PanelWidget gcPopup();

    @Identifier("gc_popup_info_button")
    ButtonWidget gcPopupInfoButton();

    @Identifier("gc_popup_close_button")
    ButtonWidget gcPopupCloseButton();

    @Identifier("gc_info")
    PanelWidget gcInfo();

    @Identifier("gc_info_close_button")
    ButtonWidget gcInfoCloseButton();

    @Identifier("cancel_button")
    ButtonWidget cancelButton();

    @Identifier("join_button")
    ButtonWidget joinButton();

    @Identifier("select_limits_panel")
    PanelWidget selectLimitsPanel();

    /**
     * The method name differs from the identifier; the widget is matched by "limits_table", not by
     * the method name.
     */
    @Identifier("limits_table")
    TableWidget selectLimitTable();

}
