/*
 * Plays the top-range win celebration for spins outside any feature. It shows the bottom-panel
 * message, loops the view's big-win celebration widget and opens the win panel with the coins
 * sound. The section finishes from the panel callback while still marked animated, or at once on
 * pause, after which resume passes control to the next section.
 */
package com.bralevo.ngm.game.common.slot.animation;

import com.bralevo.game.context.GameContext;
import com.bralevo.game.media.AudioManager;
import com.bralevo.game.widget.animation.AnimationWidget;
import com.bralevo.ngm.game.common.core.CommonConsts;
import com.bralevo.ngm.game.common.slot.ui.controller.BottomPanelController;
import com.bralevo.utils.timer.Timer;

public class BigWinCelebration extends WinAnimationSection {

	protected AudioManager audio;
	private AnimationWidget animation;
	private Timer.Handle timerHandler;

	public BigWinCelebration(IWinAnimatorData data) {
		super(data);
		this.audio = GameContext.audio();
	}

	@Override
	public boolean isActive() {
		// A top-range win during a feature skips this section.
		return winData.getSpinResult().getWinRange() == winData.getConfiguration().getTopWinRange() && !winData.getGameState().isAnyFeature();
	}
	
	@Override
	public void startAnimation() {
		super.startAnimation();
		
		switchMsg();
		
		// The widget is fetched once and kept, so later runs restart the same widget.
		if (animation == null) {
			animation = getBigWinAnimation();
		}
		
		animation.setVisible(true);
		animation.start(true);
		winData.getBottomPanelController().showWinPanel(getSoundId(), false, new Runnable() {
			public void run() {
				// The callback is ignored once the section has been finished elsewhere, so finish
				// and runNext do not run twice.
				if (animated) {
					finishAnimation();
					runNext();
				}
			}
		});
	}

	protected void switchMsg() {
		if (winData.getGameState().isBeforeBonus()) {
			winData.getBottomPanelController().switchToMsg(BottomPanelController.PanelState.START_BONUS);
		} else if (winData.getGameState().isBeforeFreeSpins()) {
			winData.getBottomPanelController().switchToMsg(BottomPanelController.PanelState.START_FREEGAMES);
		} else if (!winData.getGameState().isAutoPlay()) {
			winData.getBottomPanelController().switchToMsg(BottomPanelController.PanelState.PRESS_SPIN);
		}
	}
	
	protected String getSoundId() {
		return CommonConsts.Sound.Coins.getKey();
	}
	
	protected AnimationWidget getBigWinAnimation() {
		return winData.getView().bigWinCelebration();
	}

	@Override
	protected void finishAnimation() {
		super.finishAnimation();
		if (timerHandler != null) {
			timerHandler.cancel();
			timerHandler = null;
		}
		// A looping track is left playing; other audio is stopped.
		if (!audio.isLooped()) {
			audio.stop();
		}
		// animation is only set in startAnimation, so this assumes the section has been started.
		animation.stop();
		animation.setVisible(false);
	}

	@Override
	protected void pauseAnimation() {
		super.pauseAnimation();
		finishAnimation();
	}

	@Override
	protected void resumeAnimation() {
		super.resumeAnimation();
		runNext();
	}

}
