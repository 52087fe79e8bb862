/*
 * Detects a free-spins trigger by counting scatter symbols on the display, and reports it through
 * the event bus instead of returning wins. When the count reaches the configured trigger, it
 * checks the shared free-spins state. With no mode active, it builds a new FreeSpinsMode from
 * configuration and fires FreeSpinsEvent. With a mode already active, it fires MoreFreeSpinsEvent,
 * but only if the configuration supports extra spins.
 */
package com.bralevo.ngm.game.common.slot.engine.math;

import com.bralevo.game.events.EventBus;
import com.bralevo.ngm.game.common.slot.IDisplay;
import com.bralevo.ngm.game.common.slot.SlotGameConfiguration;
import com.bralevo.ngm.game.common.slot.event.FreeSpinsEvent;
import com.bralevo.ngm.game.common.slot.event.MoreFreeSpinsEvent;
import com.bralevo.ngm.game.common.slot.model.IRoundWin;
import com.bralevo.ngm.game.common.slot.state.FreeSpinsMode;
import com.bralevo.ngm.game.common.slot.state.IFreeSpinsState;
import com.bralevo.ngm.game.common.slot.utils.SlotUtils;

import java.util.List;

public class FreeSpinsCalculator extends AbstractWinCalculator {

	protected SlotGameConfiguration config;
	protected IFreeSpinsState gameState;
	protected EventBus eventBus;

	public FreeSpinsCalculator(SlotGameConfiguration config, IFreeSpinsState gameState, EventBus eventBus, float priority) {
		super(priority);
		this.config = config;
		this.gameState = gameState;
		this.eventBus = eventBus;
	}

	@Override
	public List<IRoundWin> calculate(IDisplay display) {
		int scatterCount = SlotUtils.getSymbolCount(display, config.getScatterSymbolId());
		// A count equal to the trigger qualifies. For example, with a trigger of 3, three scatters
		// fire an event and two do nothing.
		if (scatterCount >= config.getFreeSpinsTrigger()) {
			boolean hasFreeSpinMode = isFreeSpinsStarted();
			freeSpinsWin(hasFreeSpinMode, scatterCount, display.getReelStops());
		}
		// The result is null on every path, because the outcome leaves through events; the
		// interface permits null when nothing is won.
		return null;
	}

	protected void freeSpinsWin(boolean hasFreeSpinMode, int scatterCount, List<Integer> reelStops) {
	    // If a mode is already active and extra spins are unsupported, neither branch runs and no
	    // event fires.
	    if (!hasFreeSpinMode) {
	        // Activate FreeSpins-mode
	        FreeSpinsMode mode = createGameMode(scatterCount, reelStops);
	        eventBus.fireEvent(new FreeSpinsEvent(mode));
	    } else if (config.isMoreFreeSpinsSupported()) {
	        // Ok, just increase the number of available free spins.
	        eventBus.fireEvent(new MoreFreeSpinsEvent(config.getMoreFreeSpinsCount()));
	    }
	}

	protected boolean isFreeSpinsStarted() {
		// A non-null mode in the shared state marks free spins as running, and this decides
		// between starting a mode and adding spins.
		return gameState.getFreeSpinsMode() != null;
	}

	protected FreeSpinsMode createGameMode(int scatterCount, List<Integer> reelStops) {
		// Spin count and multiplier come from configuration, while the scatter count and reel
		// stops record what triggered the mode.
		return new FreeSpinsMode(config.getFreeSpinsCount(), config.getFreeSpinsMultiplier(), scatterCount, reelStops);
	}
}
