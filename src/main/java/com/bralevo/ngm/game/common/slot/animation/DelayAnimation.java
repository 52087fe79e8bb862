/*
 * A chain step that is always active and waits a fixed duration on the game timer, then finishes
 * and hands on. Pause cancels the wait and resume goes straight to the next section, so a paused
 * delay never waits out its remaining time.
 */
package com.bralevo.ngm.game.common.slot.animation;

import com.bralevo.game.context.GameContext;
import com.bralevo.utils.timer.Timer;

public class DelayAnimation extends WinAnimationSection {

	private Timer.Handle timerHandler = null;
	private int duration;

	public DelayAnimation(IWinAnimatorData data, int duration) {
		super(data);
		this.duration = duration;
	}

	@Override
	public boolean isActive() {
		return true;
	}

	@Override
	public void startAnimation() {
		super.startAnimation();

		timerHandler = GameContext.timer().after(duration, new Runnable() {
			@Override
			public void run() {
				// The handle is cleared first, so finishAnimation does not cancel the timer that
				// is already firing.
				timerHandler = null;
				finishAnimation();
				runNext();
			}
		});
	}

	@Override
	protected void finishAnimation() {
		super.finishAnimation();
		if (timerHandler != null) {
			timerHandler.cancel();
			timerHandler = null;
		}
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
