/*
 * Shows the total bet and total win in the bottom view's labels, formatting both through the
 * user's money formatter. SlidePanel slides a panel in or out over a fixed duration. WinPanel is
 * an inner class that reads the outer view, config and userContext, which the constructor assigns
 * before it calls createWinPanel.
 */
package com.bralevo.ngm.game.common.table.ui.controller;

import com.bralevo.game.animation.Interpolator;
import com.bralevo.game.context.GameContext;
import com.bralevo.game.widget.animation.WidgetAnimator;
import com.bralevo.game.widget.controls.LabelWidget;
import com.bralevo.game.widget.parents.PanelWidget;
import com.bralevo.ngm.game.common.core.CommonConsts;
import com.bralevo.ngm.game.common.table.TableGameConfiguration;
import com.bralevo.ngm.game.common.table.ui.view.IBottomPanelView;
import com.bralevo.utils.game.UserContext;

public class BottomPanel {

	protected IBottomPanelView view;
	protected UserContext userContext;
	protected TableGameConfiguration config;
	protected WinPanel winPanel;

	protected int regularBet;
	protected int totalBet;

	public BottomPanel(IBottomPanelView view) {
		this.view = view;
		userContext = GameContext.get("userContext");
		config = GameContext.get(CommonConsts.Key.CONFIGURATION);
		// Must come after view, userContext and config are set, because WinPanel's constructor
		// reads all three.
		winPanel = createWinPanel();

		updateTotalBet();
	}

	public void setTotalBet(int value) {
		totalBet = value;
		updateTotalBet();
	}

	public int getTotalBet() {
		return totalBet;
	}

	public void setRegularBet(int regularBet) {
		// Only stored; unlike the total bet, no label is updated.
		this.regularBet = regularBet;
	}

	public int getRegularBet() {
		return regularBet;
	}

	protected void updateTotalBet() {
		view.totalBet().setValue(userContext.getMoneyFormatter().formatAmount(totalBet));
	}

	public WinPanel getWinPanel() {
		return winPanel;
	}

	protected WinPanel createWinPanel() {
		return new WinPanel();
	}

	public static class SlidePanel {

		protected PanelWidget panel;
		protected int slideDuration;

		public SlidePanel(PanelWidget panel, int slideDuration) {
			this.panel = panel;
			this.slideDuration = slideDuration;
		}

		public void show(Runnable endAction) {
			animate(true, endAction);
		}

		public void hide(Runnable endAction){
			animate(false, endAction);
		}

		protected void animate(boolean show, Runnable endAction) {
			// Stops any running slide first, then targets an offset of minus the panel height when
			// hiding or 0 when showing.
			cancelAnimation();

			WidgetAnimator animator = panel.getAnimator();
	        animator.slide(show, slideDuration, Interpolator.EASE_OUT, !show ? -panel.height() : 0);

	        if (endAction != null) {
	        	// A non-null endAction is registered both as a final animator action and as the
	        	// stop handler.
	        	animator.addAction(endAction);
	        	animator.setStopHandler(endAction);
	        }
	        animator.start();
		}

		protected void cancelAnimation() {
			if (panel.getAnimator().isAnimating()) {
				panel.getAnimator().stop();
			}
		}

		public boolean isVisible() {
			return panel.isVisible();
		}

	}

	public class WinPanel extends SlidePanel {

		private int totalWin;

		private LabelWidget winLabel;

		public WinPanel() {
			super(view.winPanel(), config.getAnimations().getWinPanelToggleDuration());
			winLabel = view.totalWin();
			updateTotalWin();
		}

		public void setTotalWin(int totalWin) {
			this.totalWin = totalWin;
			updateTotalWin();
		}

		public int getTotalWin() {
			return totalWin;
		}

		protected void updateTotalWin() {
			winLabel.setValue(userContext.getMoneyFormatter().formatAmount(totalWin));
			// After the label is resized, it is centred in its parent: a parent 300 wide and a
			// label 120 wide give x = 90, with y unchanged.
			winLabel.shrinkToTextWidth(20, 100);
			winLabel.setPosition((winLabel.getParent().width() - winLabel.width()) / 2, winLabel.y());
		}

	}

}
