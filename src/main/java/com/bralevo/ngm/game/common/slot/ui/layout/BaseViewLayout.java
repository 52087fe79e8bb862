/*
 * Repositions the main slot view when the screen size changes. The root panel is shifted by the
 * height change. The content panel is placed in the space above the bottom panel at a configured
 * vertical ratio. In horizontal mode the content panel is centered across the width and the bottom
 * panel content is centered in the bottom panel.
 */
package com.bralevo.ngm.game.common.slot.ui.layout;

import com.bralevo.ngm.game.common.core.ui.ILayoutManager;
import com.bralevo.ngm.game.common.core.utils.CommonUtils;
import com.bralevo.ngm.game.common.slot.ui.view.IBaseMainView;
import com.bralevo.utils.log.Log;
import com.bralevo.utils.log.Logger;

public class BaseViewLayout implements ILayoutManager {

	public static final String KEY_OFFSET_RATIO = "content_offset_ratio";

	private Log log = Logger.getLogger(BaseViewLayout.class);

	protected IBaseMainView view;

	protected boolean horizontal;
	
	protected float offsetRatio;

	public BaseViewLayout(IBaseMainView view, boolean horizontal) {
		this.view = view;
		this.horizontal = horizontal;
		offsetRatio = CommonUtils.getConfigFloat(KEY_OFFSET_RATIO);
	}

	public BaseViewLayout(IBaseMainView view) {
		this(view, true);
	}

	@Override
	public void resizeScreen(int newWidth, int newHeight) {

		int deltaY = newHeight - view.rootPanel().height();

		int contentHeight = newHeight - view.bottomPanel().height();
		// Example: newHeight 800 and a root panel 700 high give deltaY 100. A 100-high bottom
		// panel leaves 700, so a 500-high content panel with ratio 0.5 gets y = (700 - 500) * 0.5
		// - 100 = 0.
		int y = (int) ((contentHeight - view.contentPanel().height()) * offsetRatio) - deltaY;

		log.debug("deltaY = " + deltaY + "; content y = " + y + "; content height = " + view.contentPanel().height() + "; free space height = " + contentHeight);

		view.rootPanel().setPosition(view.rootPanel().x(), deltaY);

		view.contentPanel().setPosition(horizontal ? (newWidth - view.contentPanel().width()) / 2 : view.contentPanel().x(), y);

		if (horizontal) {

			// align bottomPanel content to center
			int bpContentX = (view.bottomPanel().width() - view.bottomPanelContent().width()) / 2;
			int bpContentY = 0;
			view.bottomPanelContent().setPosition(bpContentX, bpContentY);
			// bottomPanel background
			int bpBackgroundX = -view.bottomPanelContent().x();
			int bpBackgroundY = view.bottomPanelBackground().y();
			view.bottomPanelBackground().setPosition(bpBackgroundX, bpBackgroundY);
		}

	}
}
