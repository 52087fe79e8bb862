/*
 * Groups child sections that start, pause and resume together as one step of the chain. It is
 * active if any child is. Finishing resets the paused flag, stops every child and hands on to the
 * next section, while stop halts this step, its children and the rest of the chain without running
 * the next section.
 */
package com.bralevo.ngm.game.common.slot.animation;

import java.util.ArrayList;
import java.util.List;

public class CompositeAnimation extends WinAnimationSection {

	private List<WinAnimationSection> animations;

	public CompositeAnimation(IWinAnimatorData data) {
		super(data);
		animations = new ArrayList<WinAnimationSection>();
	}

	@Override
	public boolean isActive() {
		// An empty child list makes the composite inactive.
		for (WinAnimationSection animation : animations) {
			if (animation.isActive()) {
				return true;
			}
		}

		return false;
	}

	@Override
	protected void startAnimation() {
		super.startAnimation();
		// Children start in list order, one after another, and this step does not wait for them.
		for (WinAnimationSection animation : animations) {
			animation.start();
		}
	}

	@Override
	public void pauseAnimation() {
		super.pauseAnimation();
		for (WinAnimationSection animation : animations) {
			animation.pause();
		}
	}

	@Override
	public void resumeAnimation() {
		super.resumeAnimation();
		for (WinAnimationSection animation : animations) {
			animation.resume();
		}
	}

	@Override
	protected void finishAnimation() {
		super.finishAnimation();
		// paused is cleared so that finishing while paused does not leave the flag set for the
		// next run.
		paused = false;
		stopAll();
		runNext();
	}

	@Override
	public void stop() {
		// Calling the base finish directly skips this class's override, so runNext is not
		// triggered; the stop is passed down the chain instead.
		super.finishAnimation();
		stopAll();
		if (nextSection != null) {
			nextSection.stop();
		}
	}

	protected void stopAll() {
		for (WinAnimationSection animation : animations) {
			animation.stop();
		}
	}

	/**
	 * Returns the live list, so children added to it take part in every later call.
	 */
	public List<WinAnimationSection> getList() {
		return this.animations;
	}
}
