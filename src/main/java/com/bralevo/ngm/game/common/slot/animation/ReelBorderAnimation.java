package com.bralevo.ngm.game.common.slot.animation;

import com.bralevo.game.animation.events.AnimationHandler;
import com.bralevo.game.widget.animation.AnimationWidget;
import com.bralevo.game.widget.slot.reel.IReel;
import com.bralevo.utils.concurrent.HandlerRegistration;

import java.util.List;

/**
 * 
 * The border animation for particular reel. 
 *  
 */
public class ReelBorderAnimation {
	
	private List<IReel> reelWidgets;
	private List<AnimationWidget> borders;
	
	private HandlerRegistration hregStart = null;
	private HandlerRegistration hregEnd = null;
	
	AnimationWidget border = null;
	
	public ReelBorderAnimation(List<IReel> reelWidgets, List<AnimationWidget> borders) {
		// One border per reel; borders and reels are matched by list index.
		if (reelWidgets.size() != borders.size()) {
			throw new IllegalArgumentException("Widgets and borders number is not equal");
		}

		this.reelWidgets = reelWidgets;
		this.borders = borders;
	}

	/**
	 * Init border animation with details of which reel to animate at which moment in time
	 * 
	 * @param reelIndex - index of reel whose border is animated until it stops
	 * @param prevIndex - index of reel whose stop starts the border animation, or -1 to start it at once
	 */
	public void init(final int reelIndex, int prevIndex) {
		final IReel reel = reelWidgets.get(reelIndex);
		IReel prevReel = prevIndex < 0 ? null : reelWidgets.get(prevIndex);

		border = borders.get(reelIndex);
		
		// The border shows from the end of the previous reel's animation until this reel's
		// animation ends; with no previous reel it shows at once.
		if (prevReel == null) {
			startAnimation();
		} else {
			hregStart = prevReel.addAnimationHandler(new AnimationHandler() {
				@Override
				public void onStart() {
				}

				@Override
				public void onEnd() {
					startAnimation();
				}
			});
		}
		
		hregEnd = reel.addAnimationHandler(new AnimationHandler() {
			@Override
			public void onStart() {
			}
			
			@Override
			public void onEnd() {
				stopAnimation();
			}
		});
	}
	
	public void stop() {
		// Handlers are removed first so a late reel end cannot restart the border after it is
		// hidden.
		clearHandlers();
		stopAnimation();
	}
	
	private void stopAnimation() {
		// Relies on init having set border.
		border.setVisible(false);
		border.stop();
	}

	private void clearHandlers() {
		if (hregStart != null) {
			hregStart.removeHandler();
			hregStart = null;
		}

		if (hregEnd != null) {
			hregEnd.removeHandler();
			hregEnd = null;
		}
	}
	
	private void startAnimation() {
		border.setVisible(true);
		// Loops until stopAnimation stops it.
		border.start(true);
	}
}
