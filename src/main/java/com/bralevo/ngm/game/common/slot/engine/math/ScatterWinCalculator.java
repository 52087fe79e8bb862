/*
 * Pays scatter symbols wherever they land on the display. The number of scatter slots is looked up
 * in the scatter paytable, and a matching payout becomes a single RoundWin with no payline that
 * covers all of those slots.
 */
package com.bralevo.ngm.game.common.slot.engine.math;

import com.bralevo.ngm.game.common.slot.IDisplay;
import com.bralevo.ngm.game.common.slot.SlotGameConfiguration;
import com.bralevo.ngm.game.common.slot.engine.math.payout.IPayout;
import com.bralevo.ngm.game.common.slot.model.IRoundWin;
import com.bralevo.ngm.game.common.slot.model.RoundWin;
import com.bralevo.ngm.game.common.slot.model.Slot;

import java.util.ArrayList;
import java.util.List;

public class ScatterWinCalculator extends AbstractWinCalculator {

	protected SlotGameConfiguration config;

	public ScatterWinCalculator(SlotGameConfiguration config, float priority) {
		super(priority);
		this.config = config;
	}

	public List<IRoundWin> calculate(IDisplay display) {
		// The result stays null, not an empty list, when the count has no payout.
		List<IRoundWin> result = null;
		List<Slot> slots = display.getSlotsOf(config.getScatterSymbolId());
		int scatterCount = slots.size();
		// Three scatters look up the payout for quantity 3, and zero scatters look up quantity 0.
		IPayout payout = config.getScatterPaytable().getPayout(scatterCount);

		if (payout != null) {
			IRoundWin win = new RoundWin(null, slots, payout, 0L);
			result = new ArrayList<>(1);
			result.add(win);
		}
		return result;
	}
}
