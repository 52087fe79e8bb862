/*
 * Drives reel spins and stops. On spin each active reel gets a direction, speed and start delay;
 * on stop it gets a stop index and delay, and anticipated reels get a border animation. Inactive
 * reels are skipped, and setup plus setInactive or clearInactive must run before spin or stop,
 * since both read those fields. Borders are cleared when the last reel ends, on cancel, and on a
 * game reset.
 */
package com.bralevo.ngm.game.common.slot.animation;

import com.bralevo.game.animation.events.AnimationHandler;
import com.bralevo.game.context.GameContext;
import com.bralevo.game.widget.animation.AnimationWidget;
import com.bralevo.game.widget.slot.reel.IReel;
import com.bralevo.ngm.game.common.core.event.GameResetEvent;
import com.bralevo.ngm.game.common.slot.model.ReelsRotationConfig;
import com.bralevo.ui.Direction;
import com.bralevo.utils.concurrent.HandlerRegistration;
import com.bralevo.utils.log.Log;
import com.bralevo.utils.log.Logger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ReelsAnimation {
	
	private ReelsRotationConfig config;
	private List<Direction> directions;
	
	private List<IReel> reelWidgets;
	private List<AnimationWidget> reelBorders;
	private List<ReelBorderAnimation> borderanims = new ArrayList<ReelBorderAnimation>();
	private Set<Integer> inactiveReels;
	
	private Log log = Logger.getLogger(ReelsAnimation.class);
	
	/** Handlers registrations to be removed */
	protected List<HandlerRegistration> handlers = new ArrayList<HandlerRegistration>(); 
	
	public ReelsAnimation(List<IReel> reelWidgets, List<AnimationWidget> reelBorders) {
		this.reelBorders = reelBorders;
		this.reelWidgets = reelWidgets;
		
		for (int i=0; i<reelWidgets.size(); i++) {
			reelWidgets.get(i).setReelPositionIndex(i);
		}
		
		// Requires at least one reel. Only the last reel's end triggers border cleanup.
		IReel lastReel = reelWidgets.get(reelWidgets.size()-1);
		handlers.add(lastReel.addAnimationHandler(new AnimationHandler() {
			@Override
			public void onStart() {
			}
			
			@Override
			public void onEnd() {
				clearBorderAnimations();
			}
		}));
		
		handlers.add(GameContext.eventBus().addHandler(GameResetEvent.Handler.class, new GameResetEvent.Handler() {
			@Override
			public void reset() {
				// This handler also removes its own registration, so after one reset the instance
				// no longer reacts to resets or to the last reel's end.
				clearBorderAnimations();
				for (HandlerRegistration registration: handlers) {
					registration.removeHandler();
				}
				handlers.clear();
			}
		}));
	}
	
	public void setup(ReelsRotationConfig config) {
		setup(config, null);
	}
	
	public void setup(ReelsRotationConfig config, Direction swipeDir) {
		this.config = config;
		setDirections(config.getDirections(swipeDir));
	}
	
	public void setDirections(List<Direction> directions) {
		this.directions = directions;
	}
	
	public void setInactive(Collection<Integer> inactiveReels) {
		this.inactiveReels = new HashSet<Integer>(inactiveReels);
	}
	
	public void clearInactive() {
		inactiveReels = Collections.emptySet();
	}
	
	public void spin() {
		log.debug("Start spin reels");
		
		int previousReelIndex = -1;
		for (int index = 0, n = reelWidgets.size(); index < n; index++) {
			if (inactiveReels.contains(Integer.valueOf(index))) continue;
			Direction direction = directions.get(index);
			float speed = config.getSpeed(direction);
			IReel reel = reelWidgets.get(index);
			reel.setPreviousReelIndex(previousReelIndex);
			// The start delay uses the raw reel index, so an inactive reel leaves a gap: with a
			// step of 100, reel 3 starts after 300 whether or not reel 1 spins.
			reel.spin(direction, speed, config.getNextReelStartDelay() * index, config.getFirstReelDuration());
			previousReelIndex = index;
		}
	}
	
	public void stop(List<Integer> stops, List<Boolean> anticipation) {
		log.debug("Stopping reels");
		int animatedIndex = 0;
		int index = 0;
		int previousAnticipationTime = 0;
		int previousReelIndex = -1;
		for (IReel reel : reelWidgets) {
			if (inactiveReels.contains(Integer.valueOf(index))) {
				index++;
				continue;
			}
			// An empty anticipation list means no reel is anticipated. Otherwise both it and stops
			// are indexed by reel position, not by active position.
			boolean anticipated = !anticipation.isEmpty() && anticipation.get(index);
			if (anticipated) {
				ReelBorderAnimation borderAnimation = getBorderAnimation();
				if (borderAnimation != null) {
					// The border starts when the last active reel before this one ends, or at once
					// for the first active reel.
					borderAnimation.init(index, previousReelIndex);
					borderanims.add(borderAnimation);
				}
			}
			int delay = anticipated ? config.getAnticipationTime() : 0; 
			// Each anticipated reel pushes all later stops back. Example with a stop step of 200,
			// anticipation of 1000, reel 1 inactive and reel 2 anticipated: reel 0 stops at 0,
			// reel 2 at 200 plus 1000 extra, reel 3 at 400+1000=1400, and reel 4 at 1600.
			reel.stop(stops.get(index), (config.getNextReelStopDelay() * animatedIndex) + previousAnticipationTime, delay);
			previousAnticipationTime += delay;
			animatedIndex++;
			previousReelIndex = index;
			index++;
		}
	}
	
	public void cancel(List<Integer> stops) {
		int i = 0;
		for (IReel reelWidget : reelWidgets) {
			reelWidget.cancel();
			// Cancel touches every reel, inactive ones included, so stops needs an entry for each
			// reel.
			reelWidget.setIndex(stops.get(i++));
		}
		clearBorderAnimations();
	}

	/**
	 * A subclass may return null here, in which case stop skips the border.
	 */
	protected ReelBorderAnimation getBorderAnimation() {
		return new ReelBorderAnimation(reelWidgets, reelBorders);
	}
	
	private void clearBorderAnimations() {
		if (!borderanims.isEmpty()) {
			for (ReelBorderAnimation anim: borderanims) {
				anim.stop();
			}
			borderanims.clear();
		}
	}
	
}
