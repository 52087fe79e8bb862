/*
 * Display whose cells hold combined UI symbol ids; it answers payout queries by looking up each id
 * in a symbol map.
 */
package com.bralevo.ngm.game.common.slot;

import com.bralevo.ngm.game.common.slot.model.Reel;
import com.bralevo.ngm.game.common.slot.model.Slot;
import com.bralevo.ngm.game.common.slot.model.Symbol;

import java.util.List;
import java.util.Map;

/**
 * Display that maps combined UI symbol ids to the payout ids of their symbols.
 */
public class CombinedSymbolsDisplay extends SimpleDisplay {

    private Map<Integer, Symbol> symbolsMapping;

    public CombinedSymbolsDisplay(Integer displayHeight, List<Reel> reels, Map<Integer, Symbol> symbols) {
        super(displayHeight, reels);
        this.symbolsMapping = symbols;
    }

    @Override
    public Integer getSymbolPayoutId(int x, int y) {
        Integer uiSymbolId = super.getSymbolPayoutId(x, y);
        // Every id the base display returns must be a key in the map; otherwise the lookup yields
        // null and this call throws.
        return symbolsMapping.get(uiSymbolId).getPayoutId();
    }

    @Override
    public Integer getSymbolPayoutId(Slot slot) {
        // Slot lookups go through the x, y version, so they are mapped as well.
        return getSymbolPayoutId(slot.getX(), slot.getY());
    }
}
