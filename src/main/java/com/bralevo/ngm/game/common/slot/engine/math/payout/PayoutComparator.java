package com.bralevo.ngm.game.common.slot.engine.math.payout;

import com.bralevo.ngm.game.common.slot.SlotGameConfiguration;
import com.bralevo.ngm.game.common.slot.model.Symbol;

import java.util.Comparator;

/**
 * {@link IPayout} comparator.
 * Priority:
 * <ul>
 *     <li>by multiplier</li>
 *     <li>by symbol group</li>
 * </ul>
 */
public class PayoutComparator implements Comparator<IPayout> {

    protected SlotGameConfiguration config;

    public PayoutComparator(SlotGameConfiguration config) {
        this.config = config;
    }

    public int compare(IPayout p1, IPayout p2) {
        int result;
        // Null sorts below any payout, so a missing payout never wins against a real one.
        if (p1 == null && p2 == null) {
            result = 0;
        } else if (p1 == null) {
            result = -1;
        } else if (p2 == null) {
            result = 1;
        } else {
            result = Integer.signum(p1.getMultiplier() - p2.getMultiplier());
            if (result == 0) { // if payouts are equal, compare symbol groups
                // Both symbol ids must resolve to Symbol entries with a non-null group, or getGroup
                // or the case-insensitive compare throws.
                Symbol s1 = config.getSymbols().get(p1.getSymbolId());
                Symbol s2 = config.getSymbols().get(p2.getSymbolId());
                result = String.CASE_INSENSITIVE_ORDER.compare(s1.getGroup(), s2.getGroup());
            }
        }
        return result;
    }
}
