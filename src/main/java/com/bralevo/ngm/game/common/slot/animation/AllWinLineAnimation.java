/*
 * Shows every winning payline together on the side buttons for a configured time, when the spin
 * won on more than one line. A timer drives completion: when it fires, the section finishes and
 * hands on to the next section. Pausing ends the display outright, and resuming skips to the next
 * section instead of showing the lines again.
 */
package com.bralevo.ngm.game.common.slot.animation;

import com.bralevo.game.context.GameContext;
import com.bralevo.ngm.game.common.slot.model.IRoundWin;
import com.bralevo.utils.timer.Timer;

import java.util.ArrayList;
import java.util.List;

public class AllWinLineAnimation extends WinAnimationSection {
	
	private Timer.Handle timerHandler;
	
	public AllWinLineAnimation(IWinAnimatorData data) {
		super(data);
	}

	@Override
	public boolean isActive() {
		List<Integer> lines = new ArrayList<Integer>();
		for (IRoundWin win : winData.getSpinResult().getRoundWins()) {
			if (win.getPayline() != null && win.getPayline().getNumber() >= 0) {
				lines.add(win.getPayline().getNumber());
			}
			if (lines.size() > 1) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void startAnimation() {
		super.startAnimation();
		
		List<Integer> lineNumbers = new ArrayList<Integer>();
		for (IRoundWin win : winData.getSpinResult().getRoundWins()) {
			if (win.getPayline() != null && win.getPayline().getNumber() >= 0) {
				lineNumbers.add(win.getPayline().getNumber());
			}
		}
		
		// Line numbers are passed in round-win order, duplicates included.
		winData.getSideButtonsController().showWinLines(true, lineNumbers.toArray(new Integer[lineNumbers.size()]));
		
		timerHandler = GameContext.timer().after(winData.getConfiguration().getAllLinesDuration(), new Runnable() {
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
		if (timerHandler != null) {
			timerHandler.cancel();
			timerHandler = null;
		}
		winData.getSideButtonsController().hideAll();
		super.finishAnimation();
	}
	
	@Override
	protected void pauseAnimation() {
		super.pauseAnimation();
		// Pausing tears the display down, so the remaining time is lost.
		finishAnimation();
	}
	
	@Override
	protected void resumeAnimation() {
		super.resumeAnimation();
		runNext();
	}

}
