/*
 * Implements a reel that shows one symbol at a time as the panel background, and simulates
 * spinning by swapping symbols on a timer instead of scrolling. spin shows a foreground panel,
 * waits startDelay, fires AnimationStartEvent and then advances the symbol every changeDuration.
 * stop schedules, after stopDelay plus anticipationDelay, a ReelRollBackEvent, then the private
 * stop that cancels every timer handle and fires AnimationEndEvent, then the jump to the requested
 * index. Every timer callback checks isSpinning before acting.
 */
package com.bralevo.ngm.game.common.slot.ui.customwidget;

import com.bralevo.game.animation.events.AnimationEndEvent;
import com.bralevo.game.animation.events.AnimationHandler;
import com.bralevo.game.animation.events.AnimationStartEvent;
import com.bralevo.game.events.EventBus;
import com.bralevo.game.events.SimpleEventBus;
import com.bralevo.game.widget.common.Slice;
import com.bralevo.game.widget.parents.PanelWidget;
import com.bralevo.game.widget.slot.reel.IReel;
import com.bralevo.game.widget.slot.reel.ReelConfig;
import com.bralevo.game.widget.slot.reel.events.ReelRollBackEvent;
import com.bralevo.game.widget.slot.reel.events.ReelRollBackHandler;
import com.bralevo.ngm.game.common.slot.ui.customwidget.model.TVReel;
import com.bralevo.ui.Direction;
import com.bralevo.utils.concurrent.HandlerRegistration;
import com.bralevo.utils.timer.Timer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import playn.core.PlayN;

public class TVReelWidget extends PanelWidget implements IReel {

	/**
	 * Index into sequence, not into the slices; showCurrentSymbol maps it through sequence to a
	 * slice.
	 */
	private int currentReelStopIndex = 0;
	private List<Integer> sequence;
	private ReelConfig config;
	private boolean isSpinning = false;
	private EventBus eventBus;
	private Timer timer;
	private Timer.Handle startTimerHandle;
	private Timer.Handle spinningTimerHandle;
	private Timer.Handle stopTimerHandle;
	private PanelWidget foregroundPanel;

	/**
	 * Set when spin is called, before startDelay, and read by getRollTime.
	 */
	protected double spinStartTime;

	public TVReelWidget(TVReel tvReel, ReelConfig config, Timer timer) {
		this.config = config;
		// Copied into a mutable list, so later setSequence calls replace it without touching the
		// config.
		sequence = new ArrayList<Integer>(Arrays.asList(config.getSequence()));
		eventBus = new SimpleEventBus();
		this.timer = timer;

		setSize(config.getSymbolWidth(), config.getSymbolHeight());
		// Runs at index 0, so the config must already have slices and a non-empty sequence when
		// the reel is built.
		showCurrentSymbol();
		// Covers the whole reel and is visible only between spin and stop or cancel, drawn over
		// the symbol background.
		foregroundPanel = new PanelWidget();
		foregroundPanel.setVisible(false);
		foregroundPanel.setSize(width(), height());
		if(tvReel.getForegroundColor()!=null)
			foregroundPanel.setBGColor(tvReel.getForegroundColor());
		addChild(foregroundPanel);
	}

	@Override
	public void spin(Direction direction, float speed, int startDelay, final int changeDuration) {
		// Set immediately, not after startDelay, so stop or cancel during the delay still takes
		// effect.
		isSpinning = true;
		spinStartTime = PlayN.currentTime();
		foregroundPanel.setVisible(true);
		startTimerHandle = timer.after(startDelay, new Runnable() {
			@Override
			public void run() {
				// A stop or cancel during startDelay drops this run, so a spin started again
				// meanwhile makes the only repeating timer.
				if (isSpinning) {
					eventBus.fireEvent(new AnimationStartEvent());
					spinningTimerHandle = timer.every(changeDuration, new Runnable() {
						@Override
						public void run() {
							changeSymbol();
						}
					});
				}
			}
		});
	}

	//Create change symbol effect
	private void changeSymbol() {
		// Wrap before showing, because the increment leaves the index equal to size, and a shorter
		// sequence set meanwhile past it; with size 5 the reel shows 0..4, then 0 again. getIndex
		// can therefore return size or more.
		if (currentReelStopIndex >= sequence.size())
			currentReelStopIndex = 0;
		showCurrentSymbol();
		currentReelStopIndex++;
	}

	@Override
	public void stop(final int reelStopIndex, int stopDelay, int anticipationDelay) {
		// The final stop waits for both delays together; for example, stopDelay 300 and
		// anticipationDelay 200 schedule it 500 timer units after the call.
		int timeForAnticipationAndStopDelay = stopDelay + anticipationDelay;
		stopTimerHandle = timer.after(timeForAnticipationAndStopDelay, new Runnable() {
			@Override
			public void run() {
				// The final symbol is set only after the rollback event and the private stop's end
				// event have been fired.
				if (isSpinning) {
					eventBus.fireEvent(new ReelRollBackEvent());
					stop();
					currentReelStopIndex = reelStopIndex;
					showCurrentSymbol();
				}
			}
		});
	}

	@Override
	public void cancel() {
		if (isSpinning) {
			stop();
		}
	}

	/**
	 * Used by both cancel and the scheduled stop. Clearing isSpinning first turns any timer
	 * callback already queued into a no-op, and cancelling the handles ends the repeating symbol
	 * change.
	 */
	private void stop() {
		isSpinning = false;
		foregroundPanel.setVisible(false);
		if (startTimerHandle != null) {
			startTimerHandle.cancel();
		}
		if (spinningTimerHandle != null) {
			spinningTimerHandle.cancel();
		}
		if (stopTimerHandle != null) {
			stopTimerHandle.cancel();
		}
		eventBus.fireEvent(new AnimationEndEvent());
	}

	@Override
	public boolean isSpinning() {
		return isSpinning;
	}

	@Override
	public void setSequence(List<Integer> symbolSequence) {
		// The index is kept, so a shorter sequence can leave it out of range until the next change
		// of symbol wraps it.
		sequence = new ArrayList<Integer>(symbolSequence);
		requestRepaint();
	}

	@Override
	public List<Integer> getSequence() {
		return sequence;
	}

	@Override
	public void setIndex(int reelStopIndex) {
		// No range check is made here; the index must be below the sequence size for
		// showCurrentSymbol to find an entry.
		currentReelStopIndex = reelStopIndex;
		showCurrentSymbol();
	}

	public int getIndex() {
		return currentReelStopIndex;
	}

	/**
	 * These IReel calls, along with roll, hideSymbol and showAllSymbols below, change nothing on
	 * this reel.
	 */
	@Override
	public void setReelPositionIndex(int reelPositionIndex) {
	}

	@Override
	public void setPreviousReelIndex(int previousReelIndex) {
	}

	@Override
	public HandlerRegistration addReelRollBackHandler(ReelRollBackHandler reelRollBackHandler) {
		return eventBus.addHandler(ReelRollBackHandler.class, reelRollBackHandler);
	}

	@Override
	public HandlerRegistration addAnimationHandler(AnimationHandler handler) {
		return eventBus.addHandler(AnimationHandler.class, handler);
	}

	public void setSlices(Slice[] slices) {
		config.setSlices(slices);
		requestRepaint();
	}

	public Slice[] getSlices() {
		return config.getSlices();
	}

	public void roll(float offset, float speed, int duration) {
	}

	@Override
	public float getRollTime() {
		// Counted from the time spin was called, so startDelay is included; before any spin,
		// spinStartTime is 0 and the full current time is returned.
		return (float) (PlayN.currentTime() - spinStartTime);
	}

	@Override
	public void hideSymbol(int i) {
	}

	@Override
	public void showAllSymbols() {
	}

	private void showCurrentSymbol() {
		// The sequence entry at the index picks the slice; for example, sequence [4, 2, 7] with
		// index 1 shows slice 2.
		setBGImage(config.getSlices()[sequence.get(currentReelStopIndex)]);
	}
}
