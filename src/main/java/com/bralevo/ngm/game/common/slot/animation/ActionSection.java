/*
 * A chain step that runs one callback synchronously when started, then finishes and passes control
 * on at once; it is always active and carries no win data.
 */
package com.bralevo.ngm.game.common.slot.animation;

public class ActionSection extends WinAnimationSection {
	
	private Runnable endCallback = null;

	public ActionSection(Runnable endCallback) {
		super(null);
		this.endCallback = endCallback;
	}

	@Override
	public boolean isActive() {
		return true;
	}

	@Override
	protected void startAnimation() {
		super.startAnimation();

		if (endCallback != null) {
			// The callback runs before finishAnimation and runNext, so it completes before the
			// next section starts.
			endCallback.run();
		}

		finishAnimation();
		runNext();
	}

}
