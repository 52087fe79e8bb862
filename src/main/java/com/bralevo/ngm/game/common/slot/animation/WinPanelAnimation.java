/*
 * Shows the total-win panel and decides when the win section hands over. When the spin has a win
 * range, the bottom panel is shown with the resolved win sound, and its end handler fires the
 * toggle-cycle callback and then finishes and moves on. During a last free-spin bonus, that
 * hand-over is delayed by 5000 ms. In features without a win range the same handler runs directly,
 * or after 2000 ms once the feature is finished. A spin with nothing to show only fires the
 * callback.
 */
package com.bralevo.ngm.game.common.slot.animation;

import com.bralevo.game.context.GameContext;
import com.bralevo.game.media.AudioManager;
import com.bralevo.utils.timer.Timer;

public class WinPanelAnimation extends ToggleCycleSection {

	private Timer.Handle timerHandle;
	
	protected AudioManager audio = GameContext.audio();
	
	public WinPanelAnimation(IWinAnimatorData winData) {
		super(winData);
	}

	@Override
	public boolean isActive() {
		return true;
	}
	
	@Override
	public void startAnimation() {
		Runnable endHandler = new Runnable() {
			@Override
			public void run() {
				runToggleCycleCallback();
				
				// Stops when the section was finished or paused while the panel or the delay was
				// still running.
				if (!animated || paused) return;
				
				Runnable finishTask = new Runnable() {
					@Override
					public void run() {
						finishAnimation();
						runNext();
					}
				};
				
				if (winData.getGameState().isLastFSBonus() && !winData.getGameState().isBeforeFeature()) {
					timerHandle = GameContext.timer().after(5000, finishTask);
				} else {
					finishTask.run();
				}
			}
		};
		
		super.startAnimation();
		
		if (winData.getSpinResult().getWinRange() != 0) {
			String winSound = winData.getSoundResolver().getWinSound(winData.getSpinResult().getWinRange());
			winData.getBottomPanelController().showWinPanel(winSound, true, endHandler);
		} else if (winData.getGameState().isAnyFeature()) {
			// special feature case
			if (winData.getGameState().isFeatureFinished()) {
				timerHandle = GameContext.timer().after(2000, endHandler);
			} else {
				endHandler.run();
			}
		} else if (winData.getGameState().isBeforeFeature() || winData.getGameState().isLastFSBonus()) {
			endHandler.run();
		} else {
			runToggleCycleCallback();
		}
	}
	
	@Override
	protected void finishAnimation() {
		super.finishAnimation();
		
		if (timerHandle != null) {
			timerHandle.cancel();
			timerHandle = null;
		}
		
		if (!audio.isLooped()) {
			audio.stop();
		}
	}
	
	@Override
	protected void pauseAnimation() {
		super.pauseAnimation();
		// A pause ends this section only when a win panel or a feature is involved. Resume then
		// moves straight to the next section.
		if (isPauseAvailable()) {
			finishAnimation();
		}
	}
	
	@Override
	protected void resumeAnimation() {
		super.resumeAnimation();
		if (isPauseAvailable()) {
			runNext();
		}
	}
	
	/**
	 * winData.getSpinResult() may be null here, which is why it is checked before the win range is
	 * read.
	 */
	protected boolean isPauseAvailable() {
		return (winData.getSpinResult() != null && winData.getSpinResult().getWinRange() != 0)
				|| winData.getGameState().isAnyFeature();
	}

}
