/*
 * Delay section that runs while non-looped audio is still playing, or during any feature when the
 * spin's win range is 0.
 */
package com.bralevo.ngm.game.common.slot.animation;

import com.bralevo.game.context.GameContext;

public class SoundWaitingAnimation extends DelayAnimation {

	public SoundWaitingAnimation(IWinAnimatorData data, int duration) {
		super(data, duration);
	}

	@Override
	public boolean isActive() {
		return (GameContext.audio().isPlaying() && !GameContext.audio().isLooped())
				|| (winData.getGameState().isAnyFeature() && winData.getSpinResult().getWinRange() == 0);
	}	

}
