/*
 * Declares the message box widgets, a panel, a full-screen panel and a close button, each tagged
 * with its widget id string.
 */
package com.bralevo.ngm.game.common.core.ui.view;

import com.bralevo.game.view.identify.Identifier;
import com.bralevo.game.widget.controls.ButtonWidget;
import com.bralevo.game.widget.parents.PanelWidget;

public interface IMessageBoxView {

	@Identifier("messageBox")
	PanelWidget messageBoxPanel();

	@Identifier("fullScreenPanel")
	PanelWidget fullScreenPanel();

	@Identifier("mbCloseButton")
	ButtonWidget mbCloseButton();

}
