/*
 * Cycles through the winning paylines one at a time on a timer. Each step draws the next bordered
 * line on the pay-lines plane, highlights its side button, sets the line's win text, and schedules
 * the following step after the configured toggle duration. At the end of the first full pass it
 * fires the toggle-cycle callback. It then either hands over to the next section or, in spins
 * outside features, keeps repeating from the first line. curLineIndex, firstCycle and the timer
 * handle are shared by the timer task, pause, resume and finish, which stop or restart the chain.
 */
package com.bralevo.ngm.game.common.slot.animation;

import com.bralevo.game.context.GameContext;
import com.bralevo.game.media.AudioManager;
import com.bralevo.ngm.game.common.core.CommonConsts;
import com.bralevo.ngm.game.common.core.utils.CommonUtils;
import com.bralevo.ngm.game.common.slot.model.IRoundWin;
import com.bralevo.utils.game.UserContext;
import com.bralevo.utils.timer.Timer;

public class WinLineAnimation extends ToggleCycleSection {

	protected int curLineIndex;
	protected boolean firstCycle;
	
	protected AudioManager audio = GameContext.audio();

	private Timer.Handle timerHandler;
	/**
	 * Clears the handle before stepping because that timer has already fired. The handle then only
	 * ever refers to a step that is still pending.
	 */
	private Runnable iterationTask = new Runnable() {
		@Override
		public void run() {
			timerHandler = null;
			showNextWinning();
		}
	};
	
	public WinLineAnimation(IWinAnimatorData winData) {
		super(winData);
	}
	
	@Override
	public boolean isActive() {
		// Active when there are lines to show, or when repeating with a total win. Whenever there
		// are no lines, the callback fires at once, because no pass will ever reach its end.
		boolean active = winData.getPaylines().size() > 0 || (isRepeat() && winData.getSpinResult().getTotalWin() > 0);
		if (!active || winData.getPaylines().isEmpty()) {
			runToggleCycleCallback();
		}
		
		return active;
	}
	
	@Override
	public void startAnimation() {
		super.startAnimation();
		
		if (!winData.getPaylines().isEmpty()) {
			firstCycle = true;
			curLineIndex = 0;
			// The first line is drawn synchronously; each later step comes from the timer.
			iterationTask.run();
		}
	}

	protected void showNextWinning() {
		if (animated) {
			if (curLineIndex == winData.getPaylines().size()) {
				if (firstCycle) {
					runToggleCycleCallback();
					
					// The callback may pause the section. In that case stepping stops here, and
					// resumeAnimation decides what follows.
					if (paused) return;
					if (!isRepeat()) {
						runNext();
						// runNext may end this section; if it does, nothing more is drawn.
						if (!animated) return;
					}
					
					firstCycle = false;
				}
				
				curLineIndex = 0;
			}
			
			// The tick sound plays only when there is more than one line to toggle between.
			if (winData.getPaylines().size() > 1) {
				audio.playNonStack(getLineToggleSound());
			}

			winData.getSideButtonsController().hideAll();
			
			// The round win at the same index as the drawn payline supplies the side-button number
			// and the message.
			IRoundWin win = winData.getSpinResult().getRoundWins().get(curLineIndex);
			if (win.getPayline() != null && win.getPayline().getNumber() > 0) {
				winData.getSideButtonsController().showWinLines(false, win.getPayline().getNumber());
			}
			
			winData.getView().payLinesPlane().clear();
			winData.getView().payLinesPlane().setVisible(true);
			
			winData.getView().payLinesPlane().draw(winData.getPaylines().get(curLineIndex));
			winData.getView().winLineMsg().setValue(getWinPanelMsg(win));
			
			curLineIndex++;
			
			timerHandler = GameContext.timer().after(winData.getConfiguration().getLineToggleDuration(), iterationTask);
		}
	}

	/**
	 * Repeating is allowed only outside any feature, before-feature or last free-spin bonus state.
	 */
	public boolean isRepeat() {
		return !winData.getGameState().isBeforeFeature() && !winData.getGameState().isAnyFeature()
				&& !winData.getGameState().isLastFSBonus();
	}
	
	protected String getLineToggleSound() {
		return CommonConsts.Sound.Tick.getKey();
	}

	/**
	 * Payline wins get the line-win text with the line number. Wins on the scatter symbol get the
	 * scatter text with the count of winning slots. Anything else gets an empty string.
	 */
	protected String getWinPanelMsg(IRoundWin win) {
		String winPanelMsg = "";
		
		if (win != null) {
			String sLineWin = ((UserContext) GameContext.get("userContext")).getMoneyFormatter().formatAmount(win.getWin());
			
			if (win.getPayline() != null && win.getPayline().getNumber() > 0) {
				winPanelMsg = CommonUtils.getText(
						CommonConsts.Text.LINE_WIN,
						"" + win.getPayline().getNumber(),
						sLineWin);
			} else if (win.getPayout().getSymbolId() == winData.getConfiguration().getScatterSymbolId()) {
				winPanelMsg = CommonUtils.getText(
						CommonConsts.Text.SCATTERS_WIN,
						"" + win.getWinningSlots().size(),
						sLineWin);
			}
		}
		
		return winPanelMsg;
	}
	
	@Override
	protected void finishAnimation() {
		// Cancels the pending step, so no line is drawn after the section has finished.
		if (timerHandler != null) {
			timerHandler.cancel();
			timerHandler = null;
		}
		
		if (!audio.isLooped()) {
			audio.stop();
		}
		
		winData.getView().winLineMsg().setValue("");
		winData.getSideButtonsController().hideAll();
		
		super.finishAnimation();
	}
	
	@Override
	protected void pauseAnimation() {
		super.pauseAnimation();
		if (timerHandler != null) {
			timerHandler.cancel();
			timerHandler = null;
		}
	}
	
	@Override
	protected void resumeAnimation() {
		super.resumeAnimation();
		// If a pause came at the end of the first pass without repeat, the flow moves on.
		// Otherwise showing resumes from the next line, if there are lines to show.
		if (curLineIndex == winData.getPaylines().size() && firstCycle && !isRepeat()) {
			runNext();
		} else if (!winData.getPaylines().isEmpty()) {
			iterationTask.run();
		}
	}

}
