/*
 * Holds at most one payout for each symbol count. The two-argument lookup ignores the symbol and
 * uses only the count.
 */
package com.bralevo.ngm.game.common.slot.engine.math.payout;

import java.util.HashMap;
import java.util.Map;

public class OneSymbolPaytable implements IPaytable {

    private Map<Integer, IPayout> paytable = new HashMap<>();
    
    public void addPayout(IPayout payout) {
        // A second payout with the same count throws an exception rather than replacing the first
        // one.
        if (paytable.containsKey(payout.getSymbolCount())) {
            throw new IllegalStateException("rule already exists for this quantity");
        } else {
            paytable.put(payout.getSymbolCount(), payout);
        }
    }

    public IPayout getPayout(Integer quantity) {
        // Returns null when no payout has this count.
        return paytable.get(quantity);
    }
    //IPaytable

    @Override
    public IPayout getPayout(Integer symbol, Integer quantity) {
        return getPayout(quantity);
    }
}
