/*
 * Scores each selected payline from left to right for one round. For each of the first N
 * configured paylines, where N is the bet's line count, it walks the line's slots and lets wilds
 * match the first non-wild symbol, stopping at the first mismatch. It then compares the payout for
 * the whole run with the payout for only the leading wilds, keeps the higher one and adds a
 * RoundWin when that payout exists.
 */
package com.bralevo.ngm.game.common.slot.engine.math;

import com.bralevo.ngm.game.common.slot.IDisplay;
import com.bralevo.ngm.game.common.slot.SlotGameConfiguration;
import com.bralevo.ngm.game.common.slot.engine.SlotEngine;
import com.bralevo.ngm.game.common.slot.engine.math.payout.IPayout;
import com.bralevo.ngm.game.common.slot.engine.math.payout.PayoutComparator;
import com.bralevo.ngm.game.common.slot.model.IRoundWin;
import com.bralevo.ngm.game.common.slot.model.Payline;
import com.bralevo.ngm.game.common.slot.model.RoundWin;
import com.bralevo.ngm.game.common.slot.model.Slot;

import java.util.ArrayList;
import java.util.List;

public class PaylineWinCalculator extends AbstractWinCalculator {

    protected SlotGameConfiguration config;
    protected SlotEngine slotEngine;

    public PaylineWinCalculator(SlotGameConfiguration config, SlotEngine slotEngine, float priority) {
        super(priority);
        this.config = config;
        this.slotEngine = slotEngine;
    }

    public List<IRoundWin> calculate(IDisplay display) {
        List<IRoundWin> result = new ArrayList<>();

        PayoutComparator comparator = new PayoutComparator(config);

        // A game with no wild takes an id no symbol has.
        int wildId = config.getWildSymbolId() != null ? config.getWildSymbolId() : -1;
        // The bet's line count must not exceed the number of configured paylines, or
        // paylines.get(i) throws.
        int selectedLines = slotEngine.getBet().getLines();
        List<Payline> paylines = config.getPaylines();

        for (int i = 0; i < selectedLines; i++) {
            Payline payline = paylines.get(i);
            // lineSymbolId starts as the wild id, so leading wilds match anything; wildCount ends
            // as the number of wilds before the first regular symbol.
            int lineSymbolId = wildId, symbolCount = 0, wildCount = 0;
            List<Slot> slots = payline.getSlots();
            for (Slot slot : slots) {
                Integer currentSymbolId = display.getSymbolPayoutId(slot);
                if (currentSymbolId != wildId) { // if symbol is not wild
                    if (lineSymbolId == wildId) { // if payout symbol is wild
                        lineSymbolId = currentSymbolId;
                        // At the first non-wild symbol, the count so far equals the number of
                        // leading wilds. For the line W W A A B, A is chosen at the third slot
                        // with wildCount 2, and the break at B leaves symbolCount 4.
                        wildCount = symbolCount;
                    } else if (lineSymbolId != currentSymbolId) {
                        // The break comes before symbolCount++, so the mismatching slot is not
                        // counted.
                        break; // payline is done
                    }
                } // else: if symbol is wild, or is payout symbol
                symbolCount++;
            }
            // Every slot visited before a break adds one, so this is zero only for a payline with
            // no slots.
            if (symbolCount != 0) {
                IPayout regularPayout = config.getPaytable().getPayout(lineSymbolId, symbolCount);
                // On an all-wild line, both lookups use the wild id: wildCount is 0 and the whole
                // run counts as regular, so the full-length wild payout is the one that can win.
                IPayout wildPayout = config.getPaytable().getPayout(wildId, wildCount);

                IPayout winPayout;
                int winSymbolCount;
                // A null payout ranks below any real one. Ties favour the wild payout, and equal
                // multipliers are broken by symbol group.
                if (comparator.compare(wildPayout, regularPayout) >= 0) {
                    winPayout = wildPayout;
                    winSymbolCount = wildCount;
                } else {
                    winPayout = regularPayout;
                    winSymbolCount = symbolCount;
                }
                if (winPayout != null) {
                    // The win covers only the first winSymbolCount slots, for example 2 for a
                    // wild-only win; subList is a view of the payline's slot list.
                    result.add(new RoundWin(payline, slots.subList(0, winSymbolCount), winPayout, 0L));
                }
            }
        }
        // The list is empty rather than null when no line pays.
        return result;
    }
}
