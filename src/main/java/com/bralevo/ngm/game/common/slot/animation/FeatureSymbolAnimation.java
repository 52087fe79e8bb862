/*
 * Highlights each slot that holds one feature symbol: it draws a border around the slot on the
 * payline plane, plays the symbol's feature animation where one is configured, optionally hides
 * the static symbols and plays the symbol's sounds. The border style is copied from a configured
 * payline. The widgets gathered during start are kept in a list that finishAnimation releases and
 * empties. Subclasses can change which slots are used, which animation id each symbol gets and
 * what message is shown first.
 */
package com.bralevo.ngm.game.common.slot.animation;

import com.bralevo.game.context.GameContext;
import com.bralevo.game.media.AudioManager;
import com.bralevo.game.widget.animation.AnimationWidget;
import com.bralevo.game.widget.animation.SpriteAnimationWidget;
import com.bralevo.game.widget.slot.winlines.MultiLine;
import com.bralevo.game.widget.slot.winlines.WinRect;
import com.bralevo.ngm.game.common.core.animation.SpriteAnimationFactory;
import com.bralevo.ngm.game.common.slot.model.Slot;
import com.bralevo.ngm.game.common.slot.model.SymbolSound;

import java.util.ArrayList;
import java.util.List;

import pythagoras.i.IPoint;

public class FeatureSymbolAnimation extends WinAnimationSection {

	protected AudioManager audio;
	protected Integer symbolId;
	/**
	 * Filled in startAnimation and emptied in finishAnimation, so it holds only the current run's
	 * widgets.
	 */
	protected List<AnimationWidget> animations;

	public FeatureSymbolAnimation(IWinAnimatorData data, Integer symbolId) {
		super(data);
		this.audio = GameContext.audio();
		this.symbolId = symbolId;
		this.animations = new ArrayList<AnimationWidget>();
	}

	@Override
	public boolean isActive() {
		// Active whenever a symbol id is set, even if no displayed slot holds that symbol.
		return symbolId != null;
	}

	@Override
	public void startAnimation() {
		super.startAnimation();

		switchMsg();

		MultiLine baseLine;
		// The style comes from index 15 when more than 15 lines are configured, otherwise from
		// index 0; 20 lines use the sixteenth line and 10 lines use the first.
		if (winData.getConfiguration().getLines().size() > 15) {
			baseLine = winData.getConfiguration().getLines().get(15);
		} else {
			baseLine = winData.getConfiguration().getLines().get(0);
		}
		// An empty anonymous subclass that only carries thickness, colour and gradient into the
		// borders and the combined line.
		MultiLine paylineImg = new MultiLine() {};
		paylineImg.setThickness(baseLine.getThickness());
		paylineImg.setColor(baseLine.getColor());
		paylineImg.setGradient(baseLine.hasGradient());

		List<WinRect> borders = new ArrayList<WinRect>();
		List<Slot> winSlots = getAnimatedSlots();
		for (Slot slot : winSlots) {
			// The animation lookup is keyed by the UI id, not by symbolId, so each slot's
			// displayed variant picks its own animation.
			int uiId = winData.getDisplay().getSymbolUIId(slot);
			IPoint pos = winData.getSymbolAnimator().getSlotPos(slot);

			borders.add(winData.createSymbolBorder(pos, paylineImg));

			String animationId = getSymbolAnimationId(uiId);
			// A slot whose symbol has no feature animation id still gets a border, but no widget.
			if (animationId != null) {
				AnimationWidget animation = winData.getSymbolAnimator().getSymbolAnimation(uiId, animationId, slot);
				animation.setPosition(pos.x(), pos.y());
				// Widgets that already have a parent are not added to the content panel again.
				if (animation.getParent() == null) {
					winData.getView().contentPanel().addChild(animation);
				}
				animations.add(animation);
			}
		}

		MultiLine lineWithBorderWidget = new MultiLine(paylineImg, borders);

		// The static symbols hidden here are shown again in finishAnimation under the same
		// setting.
		if (winData.getConfiguration().isHideAnimatedSymbols()) {
			winData.getReelsController().hideSymbols(winSlots);
		}

		SymbolSound symbolSound = winData.getSoundResolver().getSymbolSound(symbolId);
		if (symbolSound != null) {
			// Current audio is stopped only when a feature or loop sound is about to play; with
			// neither, whatever is playing continues. When both are set, the feature sound plays
			// and the loop starts as well.
			if (symbolSound.getFeatureSound() != null || symbolSound.getLoopSound() != null) {
				audio.stop();
			}

			if (symbolSound.getFeatureSound() != null) {
				audio.play(symbolSound.getFeatureSound());
			}

			if (symbolSound.getLoopSound() != null) {
				audio.loop(symbolSound.getLoopSound());
			}
		}

		for (AnimationWidget animation : animations) {
			animation.setVisible(true);
			animation.start(true);
		}

		// The plane is cleared before drawing, so borders from an earlier section do not remain.
		winData.getView().payLinesPlane().clear();
		winData.getView().payLinesPlane().setVisible(true);
		winData.getView().payLinesPlane().draw(lineWithBorderWidget);
	}

	protected List<Slot> getAnimatedSlots() {
		return winData.getDisplay().getSlotsOf(symbolId);
	}

	protected String getSymbolAnimationId(Integer symbolId) {
		// The configuration needs an entry for each UI id found in the animated slots.
		return winData.getConfiguration().getSymbolAnimations().get(symbolId).getFeatureAnimation();
	}

	/**
	 * Shows no message by default; subclasses override it to set the bottom-panel prompt before
	 * the highlight is drawn.
	 */
	protected void switchMsg() {}

	@Override
	protected void finishAnimation() {
		// Stops all audio, including a loop started in startAnimation.
		audio.stop();
		for (AnimationWidget animation : animations) {
			if (animation instanceof SpriteAnimationWidget) {
				SpriteAnimationFactory.pushSpriteAnimation(animation);
			} else {
				animation.stop();
				animation.setVisible(false);
				animation.removeFromParent();
			}
		}
		// Emptying the list keeps one run's widgets out of the next run's start and finish.
		animations.clear();
		if (winData.getConfiguration().isHideAnimatedSymbols()) {
			winData.getReelsController().showAllSymbols();
		}
		winData.getView().payLinesPlane().clear();
		winData.getView().payLinesPlane().setVisible(false);
		super.finishAnimation();
	}

}
