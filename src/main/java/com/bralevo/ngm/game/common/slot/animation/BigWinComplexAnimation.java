/*
 * Adds an alpha bouncing animation on the big-win message to the celebration; it starts after the
 * base celebration and stops after the base finish.
 */
package com.bralevo.ngm.game.common.slot.animation;

import com.bralevo.game.widget.IWidget;
import com.bralevo.ngm.game.common.core.animation.AlphaBouncingAnimation;

public class BigWinComplexAnimation extends BigWinCelebration {
	private AlphaBouncingAnimation textAnimation;

	private IWidget bigWinMessage;
	private int duration;

	public BigWinComplexAnimation(IWinAnimatorData data, IWidget bigWinMsg) {
		super(data);
		bigWinMessage = bigWinMsg;
		// getSoundId is called during construction, so a subclass override decides the duration;
		// it is read once and reused on every start.
		duration = audio.getFrame(getSoundId()).getDuration();
	}

	@Override
	public void startAnimation() {
		super.startAnimation();

		textAnimation = new AlphaBouncingAnimation(3, new IWidget[]{bigWinMessage});
		textAnimation.start(duration);
	}

	@Override
	protected void finishAnimation() {
		super.finishAnimation();
		textAnimation.stop();
	}
}
