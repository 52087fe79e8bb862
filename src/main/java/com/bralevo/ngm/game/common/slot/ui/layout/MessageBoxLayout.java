/*
 * Centers the message box vertically in the screen height below the status bar. In horizontal mode
 * it also centers the box horizontally in its parent.
 */
package com.bralevo.ngm.game.common.slot.ui.layout;

import com.bralevo.ngm.game.common.core.CommonConsts;
import com.bralevo.ngm.game.common.core.ui.ILayoutManager;
import com.bralevo.ngm.game.common.core.ui.view.IMessageBoxView;
import com.bralevo.utils.log.Log;
import com.bralevo.utils.log.Logger;

public class MessageBoxLayout implements ILayoutManager {

	private Log log = Logger.getLogger(MessageBoxLayout.class);

	protected IMessageBoxView view;

	protected boolean horizontal;

	public MessageBoxLayout(IMessageBoxView view, boolean horizontal) {
		this.view = view;
		this.horizontal = horizontal;
	}

	public MessageBoxLayout(IMessageBoxView view) {
		this(view, true);
	}

	@Override
	public void resizeScreen(int newWidth, int newHeight) {
		// center the msg box vertically in the height left below the status bar
		int delta = (newHeight - CommonConsts.STATUS_BAR_HEIGHT - view.messageBoxPanel().height()) / 2;
		int msgX;
		if (horizontal) {
			// Adding originX offsets the box's origin so that its visible bounds end up centered.
			msgX = (view.messageBoxPanel().getParent().width() - view.messageBoxPanel().width()) / 2 + view.messageBoxPanel().originX();
		} else {
			msgX = view.messageBoxPanel().x();
		}
		// Absolute y minus local y is the parent chain's offset. Subtracting it places the box at
		// absolute y delta plus originY. Example: 600 of height below the status bar and a
		// 300-high box give delta 150.
		int msgAbsY = view.messageBoxPanel().getAbsolutePosition().y() - view.messageBoxPanel().y();
		view.messageBoxPanel().setPosition(msgX, -msgAbsY + delta + view.messageBoxPanel().originY());

		log.debug("msgBox: delta = " + delta + "; msgX = " + msgX);

	}
}
