/*
 * Runs the superclass's centered layout, then centers the content panel and the win panel content
 * inside their own parents.
 */
package com.bralevo.ngm.game.common.slot.ui.layout;

import com.bralevo.game.widget.ParentWidget;
import com.bralevo.ngm.game.common.core.ui.layout.CenteredLayout;
import com.bralevo.ngm.game.common.slot.ui.view.MarvelView;

public class MarvelLayout extends CenteredLayout {

	private MarvelView view;
	
	public MarvelLayout(MarvelView view) {
		super(view);
		this.view = view;
	}

	@Override
	public void resizeScreen(int newWidth, int newHeight) {
		super.resizeScreen(newWidth, newHeight);

		//center content panel
		ParentWidget parent = view.contentPanel().getParent();
		// This runs after super.resizeScreen, so these centered positions are the final ones for
		// this resize.
		view.contentPanel().setPosition((parent.width() - view.contentPanel().width()) / 2,
										(parent.height() - view.contentPanel().height()) / 2);
		
		//center win panel content
		parent = view.winPanelContent().getParent();
		view.winPanelContent().setPosition((parent.width() - view.winPanelContent().width()) / 2,
				(parent.height() - view.winPanelContent().height()) / 2);
	}
	
}
