/*
 * Plays the top-range win: it sets the bottom-panel message, runs a bouncing scale animation on
 * the win message for the length of the big-win sound, and opens the win panel with that sound.
 * The panel's completion callback finishes the section and moves on, but only while it is still
 * marked animated. Pausing finishes it at once, and resuming just hands on to the next section.
 */
package com.bralevo.ngm.game.common.slot.animation;

import com.bralevo.game.context.GameContext;
import com.bralevo.game.media.AudioManager;
import com.bralevo.game.widget.IWidget;
import com.bralevo.ngm.game.common.core.CommonConsts;
import com.bralevo.ngm.game.common.core.animation.IAnimation;
import com.bralevo.ngm.game.common.core.animation.ScaleBouncingAnimation;
import com.bralevo.ngm.game.common.slot.ui.controller.BottomPanelController;

public class BigWinAnimation extends WinAnimationSection {

	protected AudioManager audio;
	protected IWidget winMsg;
	private IAnimation mainAnimation;
	
	public BigWinAnimation(IWinAnimatorData data, IWidget winMsg) {
		super(data);
		this.audio = GameContext.audio();
		this.winMsg = winMsg;
	}
	
	@Override
	public boolean isActive() {
		// Active only when the spin's win range equals the configured top range.
		return winData.getSpinResult().getWinRange() == winData.getConfiguration().getTopWinRange();
	}
	
	@Override
	public void startAnimation() {
		super.startAnimation();
		
		switchMsg();
		String soundId = getSoundId();
		// The bounce lasts as long as the sound frame, or 0 when a subclass returns no sound id.
		int duration = soundId == null ? 0 : audio.getFrame(soundId).getDuration();
		mainAnimation = getMainAnimation(winMsg);
		mainAnimation.start(duration);
		winData.getBottomPanelController().showWinPanel(soundId, false, new Runnable() {
			public void run() {
				// A callback that arrives after the section was already finished elsewhere, for
				// example by pause, does nothing, so finish and runNext are not repeated.
				if (animated) {
					finishAnimation();
					runNext();
				}
			}
		});
	}

	protected IAnimation getMainAnimation(IWidget widget) {
		return new ScaleBouncingAnimation(new IWidget[]{widget});
	}
	
	protected void switchMsg() {
		// Bonus takes priority over free spins, and both over the press-spin prompt; in auto-play
		// with no feature pending, the message is left as it is.
		if (winData.getGameState().isBeforeBonus()) {
			winData.getBottomPanelController().switchToMsg(BottomPanelController.PanelState.START_BONUS);
		} else if (winData.getGameState().isBeforeFreeSpins()) {
			winData.getBottomPanelController().switchToMsg(BottomPanelController.PanelState.START_FREEGAMES);
		} else if (!winData.getGameState().isAutoPlay()) {
			winData.getBottomPanelController().switchToMsg(BottomPanelController.PanelState.PRESS_SPIN);
		}
	}
	
	protected String getSoundId() {
		return CommonConsts.Sound.BigWin.getKey();
	}
	
	@Override
	protected void finishAnimation() {
		super.finishAnimation();
		// Audio is stopped only when the manager reports no loop, so a looping track keeps playing
		// after the big win ends.
		if (!audio.isLooped()) {
			audio.stop();
		}
		mainAnimation.stop();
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
