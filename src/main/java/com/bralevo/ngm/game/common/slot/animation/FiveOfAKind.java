/*
 * Plays the five-of-a-kind section, which is active when any round win covers exactly five slots.
 * On start it sets the bottom panel message, draws those wins' paylines, plays the sound and
 * bounces the win message for the sound's length. A timer then finishes the section and runs the
 * next one. Finishing early, including on pause, cancels that timer.
 */
package com.bralevo.ngm.game.common.slot.animation;

import com.bralevo.game.context.GameContext;
import com.bralevo.game.media.AudioManager;
import com.bralevo.game.widget.IWidget;
import com.bralevo.ngm.game.common.core.CommonConsts;
import com.bralevo.ngm.game.common.core.animation.IAnimation;
import com.bralevo.ngm.game.common.core.animation.ScaleBouncingAnimation;
import com.bralevo.ngm.game.common.slot.model.IRoundWin;
import com.bralevo.ngm.game.common.slot.ui.controller.BottomPanelController;
import com.bralevo.utils.timer.Timer;

import java.util.ArrayList;
import java.util.List;

public class FiveOfAKind extends WinAnimationSection {
	public static final int SYMBOL_COUNT = 5;
	
	protected IWidget winMsg;
	private IAnimation mainAnimation;
	protected AudioManager audio = GameContext.audio();
	private Timer.Handle timerHandle;
	
	public FiveOfAKind(IWinAnimatorData data, IWidget winMsg) {
		super(data);
		this.winMsg = winMsg;
	}

	@Override
	public boolean isActive() {
		for (IRoundWin win : winData.getSpinResult().getRoundWins()) {
			if (win.getWinningSlots().size() == SYMBOL_COUNT) return true;
		}
		return false;
	}
	
	@Override
	public void startAnimation() {
		super.startAnimation();

		switchMsg();
		// Wins with no payline, or with a payline number of 0 or less, are still drawn but are not
		// listed on the side buttons.
		List<Integer> lineNumbers = new ArrayList<Integer>();
		winData.getView().payLinesPlane().clear();
		for (int i = 0; i < winData.getSpinResult().getRoundWins().size(); i++) {
			IRoundWin win = winData.getSpinResult().getRoundWins().get(i);
			if (win.getWinningSlots().size() == SYMBOL_COUNT) {
				if (win.getPayline()!=null && win.getPayline().getNumber()>0)
					lineNumbers.add(win.getPayline().getNumber());
				// The paylines list is read at the round win's index, so both lists must share one
				// order.
				winData.getView().payLinesPlane().draw(winData.getPaylines().get(i));
			}
		}
		winData.getSideButtonsController().showWinLines(false, lineNumbers.toArray(new Integer[lineNumbers.size()]));
		winData.getView().payLinesPlane().setVisible(true);

		int duration = 0;
		String soundId = getSoundId();
		if (soundId != null) {
			// Under looped audio the sound is not started, yet the section still lasts the sound's
			// frame duration.
			if (!audio.isLooped()) {
				audio.playImmediately(soundId);
			}
			duration = audio.getFrame(soundId).getDuration();
		}
		
		mainAnimation = getMainAnimation(winMsg);
		mainAnimation.start(duration);
		
		timerHandle = GameContext.timer().after(duration, new Runnable() {
			@Override
			public void run() {
				// Cleared first so that finishAnimation does not cancel the timer that is already
				// firing.
				timerHandle = null;
				finishAnimation();
				runNext();
			}
		});
	}

	protected IAnimation getMainAnimation(IWidget widget) {
		return new ScaleBouncingAnimation(widget);
	}

	/**
	 * Bonus start takes priority over free games, which takes priority over press spin. In
	 * autoplay with no feature pending, the message is left unchanged.
	 */
	protected void switchMsg() {
		if (winData.getGameState().isBeforeBonus()) {
			winData.getBottomPanelController().switchToMsg(BottomPanelController.PanelState.START_BONUS);
		} else if (winData.getGameState().isBeforeFreeSpins()) {
			winData.getBottomPanelController().switchToMsg(BottomPanelController.PanelState.START_FREEGAMES);
		} else if (!winData.getGameState().isAutoPlay()) {
			winData.getBottomPanelController().switchToMsg(BottomPanelController.PanelState.PRESS_SPIN);
		}
	}
	
	protected String getSoundId() {
		return CommonConsts.Sound.FiveOAK.getKey();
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
		mainAnimation.stop();
		winData.getSideButtonsController().hideAll();
	}
	
	@Override
	protected void pauseAnimation() {
		super.pauseAnimation();
		// Pausing ends the section outright, and resume moves straight to the next section instead
		// of replaying this one.
		finishAnimation();
	}
	
	@Override
	protected void resumeAnimation() {
		super.resumeAnimation();
		runNext();
	}
}
