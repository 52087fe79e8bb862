/*
 * Declares accessors for the settings panel widgets, each named by its @Identifier: the close
 * button, content, selected-colour image, table colour buttons, turbo and dealer-voice checkboxes
 * and the turbo text. The colour buttons and the turbo paragraph are lists, so each can gather
 * several widgets under one identifier.
 */
package com.bralevo.ngm.game.common.table.ui.view;

import com.bralevo.game.view.identify.Identifier;
import com.bralevo.game.widget.Widget;
import com.bralevo.game.widget.controls.ButtonWidget;
import com.bralevo.game.widget.controls.CheckBoxWidget;
import com.bralevo.game.widget.controls.ImageWidget;
import com.bralevo.game.widget.parents.PanelWidget;

import java.util.List;

public interface ISettingsView {

    @Identifier("settings")
    PanelWidget settings();

    @Identifier("settings_close")
    ButtonWidget settingsClose();

    @Identifier("settings_content")
    PanelWidget settingsContent();

    @Identifier("settings_selected_color")
    ImageWidget settingsSelectedColor();

    @Identifier("settings_table_colors")
    List<ButtonWidget> settingsTableColors();

    @Identifier("settings_turbo")
    CheckBoxWidget settingsTurbo();

    @Identifier("settings_turbo_paragraph")
    List<Widget> settingsTurboParagraph();

    @Identifier("settings_dealer_voice")
    CheckBoxWidget settingsDealerVoice();

}
