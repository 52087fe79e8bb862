/*
 * Adjusts bottom panel widgets after a resize, and only in horizontal mode. When the configuration
 * supports free spins bonuses, the bonus panel content and background get the same centering as
 * the bottom panel content, and the free spin info is centered on screen. When an extended content
 * width is configured, the bet and spin controls are spread apart once, in fixed multiples of a
 * fifth of the extra width.
 */
package com.bralevo.ngm.game.common.slot.ui.layout;

import com.bralevo.game.context.GameContext;
import com.bralevo.ngm.game.common.core.CommonConsts;
import com.bralevo.ngm.game.common.core.ui.ILayoutManager;
import com.bralevo.ngm.game.common.core.utils.CommonUtils;
import com.bralevo.ngm.game.common.slot.SlotGameConfiguration;
import com.bralevo.ngm.game.common.slot.ui.view.IBaseMainView;
import com.bralevo.ngm.game.common.slot.ui.view.IBottomPanelView;

public class BottomPanelLayout implements ILayoutManager {

	public static final String KEY_CONTENT_WIDTH = "bp_extended_content_width";

	protected IBottomPanelView view;

	protected boolean horizontal;
	
	/**
	 * Extended content width from config, where 0 means no spreading. It is reset to 0 after the
	 * first spread, so later resizes don't shift the controls again.
	 */
	protected int newContentWidth;


	public BottomPanelLayout(IBaseMainView view) {
		this(view, true);
	}

	public BottomPanelLayout(IBottomPanelView view, boolean horizontal) {
		this.view = view;
		this.horizontal = horizontal;
		this.newContentWidth = CommonUtils.getConfigInt(KEY_CONTENT_WIDTH);
	}

	@Override
	public void resizeScreen(int newWidth, int newHeight) {

		if (!horizontal) {
			return;
		}
		//Align Free Spin info labels to the center of screen
		if (((SlotGameConfiguration) GameContext.get(CommonConsts.Key.CONFIGURATION)).isFreeSpinsBonusSupported()) {
			// This is the same height change BaseViewLayout uses to shift the root panel, and it
			// is subtracted from the info content's centered y. The cast requires the view to also
			// be an IBaseMainView.
			int deltaY = newHeight - ((IBaseMainView)view).rootPanel().height();
			int bpContentX = (view.bottomPanel().width() - view.bottomPanelContent().width()) / 2;
			int bpContentY = 0;

			int bpBackgroundX = -view.bottomPanelContent().x();
			int bpBackgroundY = view.bottomPanelBackground().y();

			view.bonusPanelContent().setPosition(bpContentX, bpContentY);
			view.bonusPanelBackground().setPosition(bpBackgroundX, bpBackgroundY);
			view.infoFSContent().setPosition((newWidth - view.infoFSContent().width()) / 2, (newHeight - view.infoFSContent().height()) / 2 - deltaY);

		}

		// Move fonts and button on 1/5 length of the bottom panel if extend bottom panel
		if (newContentWidth != 0) {

			// Example: an extended width of 1000 and a content width of 800 give deltaX 40. Lines
			// then moves by -80, bet per line by -40, bet max by +40 and autoplay by +80. Spin,
			// start, stop, the autospins label and the autoplay panel each move by +120.
			int deltaX = (newContentWidth - view.bottomPanelContent().width())/5;
			view.numberOfLinesPanel().setPosition(view.numberOfLinesPanel().x() + deltaX * -2, view.numberOfLinesPanel().y());
			view.betPerLinesPanel().setPosition(view.betPerLinesPanel().x() + deltaX * -1, view.betPerLinesPanel().y());
			view.totalBetPanel().setPosition(view.totalBetPanel().x(), view.totalBetPanel().y());
			if (view.betMaxButton() != null) {
				view.betMaxButton().setPosition(view.betMaxButton().x() + deltaX, view.betMaxButton().y());
			}
			view.autoplayButton().setPosition(view.autoplayButton().x() + deltaX * 2, view.autoplayButton().y());
			view.spinButton().setPosition(view.spinButton().x() + deltaX * 3, view.spinButton().y());
			view.startButton().setPosition(view.startButton().x() + deltaX * 3, view.startButton().y());
			view.stopSpinButton().setPosition(view.stopSpinButton().x() + deltaX * 3, view.stopSpinButton().y());
			view.autospinsLeftLabel().setPosition(view.autospinsLeftLabel().x() + deltaX * 3, view.autospinsLeftLabel().y());
			view.autoplayPanel().setPosition(view.autoplayPanel().x() + deltaX * 3, view.autoplayPanel().y());

			if (view.spinFreeRoundButton() != null) {
				// The free-round buttons copy the already shifted x of the start, spin and stop
				// buttons, so this must run after those moves. All three are guarded only by the
				// spin free-round button's null check.
				view.startFreeRoundButton().setPosition(view.startButton().x(), view.startFreeRoundButton().y());
				view.spinFreeRoundButton().setPosition(view.spinButton().x(), view.spinFreeRoundButton().y());
				view.stopFreeRoundButton().setPosition(view.stopSpinButton().x(), view.stopFreeRoundButton().y());
			}

			newContentWidth = 0;
		}
	}
}
