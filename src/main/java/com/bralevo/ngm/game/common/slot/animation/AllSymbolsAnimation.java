/*
 * Plays all the winning-symbol animations held in the shared win data at once, looping, inside the
 * view's content panel. It is active only when there are paylines. Finishing returns sprite
 * animations to the factory pool and tears down the rest, while pause and resume stop and restart
 * the same widgets without removing them.
 */
package com.bralevo.ngm.game.common.slot.animation;

import com.bralevo.game.widget.animation.AnimationWidget;
import com.bralevo.game.widget.animation.SpriteAnimationWidget;
import com.bralevo.game.widget.parents.IPanel;
import com.bralevo.ngm.game.common.core.animation.SpriteAnimationFactory;

import java.util.ArrayList;

public class AllSymbolsAnimation extends WinAnimationSection {

	protected IPanel animationContainer;
	
	public AllSymbolsAnimation(IWinAnimatorData data) {
		super(data);
		animationContainer = data.getView().contentPanel();
	}

	@Override
	public boolean isActive() {
		// An empty payline list makes this section inactive.
		return !winData.getPaylines().isEmpty();
	}
	
	@Override
	public void startAnimation() {
		super.startAnimation();
		
		for (AnimationWidget animation : winData.getWinAnimations().values()) {
			// Only widgets without a parent are attached, so a reused widget is not added to the
			// panel twice.
			if (animation.getParent() == null) {
				animationContainer.addChild(animation);
			}
			animation.setVisible(true);
			animation.start(true);
		}
		
		// The static reel symbols are hidden at the same slots that key the animation map;
		// finishAnimation shows them again under the same setting.
		if (winData.getConfiguration().isHideAnimatedSymbols()) {
			winData.getReelsController().hideSymbols(new ArrayList<>(winData.getWinAnimations().keySet()));
		}
	}
	
	@Override
	protected void finishAnimation() {
		for (AnimationWidget animation : winData.getWinAnimations().values()) {
			// Sprite widgets go back to the pool through the factory instead of being stopped and
			// detached here.
			if (animation instanceof SpriteAnimationWidget) {
				SpriteAnimationFactory.pushSpriteAnimation(animation);
			} else {
				animation.stop();
				animation.setVisible(false);
				animation.removeFromParent();
			}
		}
		
		if (winData.getConfiguration().isHideAnimatedSymbols()) {
			winData.getReelsController().showAllSymbols();
		}
		
		super.finishAnimation();
	}
	
	@Override
	public void pauseAnimation() {
		super.pauseAnimation();
		// Pause only stops playback; widgets stay attached and visible, so resumeAnimation can
		// restart them in place.
		for (AnimationWidget animation : winData.getWinAnimations().values()) {
			animation.stop();
		}
	}
	
	@Override
	protected void resumeAnimation() {
		super.resumeAnimation();
		for (AnimationWidget widget : winData.getWinAnimations().values()) {
			widget.start(true);
		}
	}

}
