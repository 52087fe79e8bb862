/*
 * A two-level paytable: payouts are grouped by symbol id into one OneSymbolPaytable each, which is
 * then keyed by count, so a lookup needs both the symbol and the count to match.
 */
package com.bralevo.ngm.game.common.slot.engine.math.payout;

import java.util.HashMap;
import java.util.Map;

public class Paytable implements IPaytable {

    private Map<Integer, OneSymbolPaytable> paytable = new HashMap<>();

    //IPaytable

    @Override
    public void addPayout(IPayout payout) {
        // Null payouts are ignored without error.
        if (payout != null) {
            if (paytable.containsKey(payout.getSymbolId())) {
                OneSymbolPaytable rule = paytable.get(payout.getSymbolId());
                // A duplicate symbol and count throws IllegalStateException from
                // OneSymbolPaytable.
                rule.addPayout(payout);
            } else {
                OneSymbolPaytable rule = new OneSymbolPaytable();
                rule.addPayout(payout);
                paytable.put(payout.getSymbolId(), rule);
            }
        }
    }

    @Override
    public IPayout getPayout(Integer symbol, Integer quantity) {
        OneSymbolPaytable rule = paytable.get(symbol);
        // An unknown symbol gives null, the same as a known symbol that lacks that count.
        return rule == null ? null : rule.getPayout(quantity);
    }
}
