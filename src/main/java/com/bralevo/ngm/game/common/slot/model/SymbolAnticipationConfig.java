/*
 * Anticipation settings for one symbol: the reels it applies to, a win count and a payline flag,
 * all set once in the constructor.
 */
package com.bralevo.ngm.game.common.slot.model;

import java.util.List;

public class SymbolAnticipationConfig {

    private final int symbolId;
    private final List<Integer> reels;
    private final int winCount;
    private boolean payline;

    public SymbolAnticipationConfig(int symbolId, List<Integer> reels, int winCount, boolean payline) {
        this.symbolId = symbolId;
        // Stored by reference, so changes to the caller's list show through getReels.
        this.reels = reels;
        this.winCount = winCount;
        this.payline = payline;
    }

    public int getSymbolId() {
        return symbolId;
    }

    public List<Integer> getReels() {
        return reels;
    }

    public int getWinCount() {
        return winCount;
    }

    public boolean isPayline() {
        return payline;
    }
}
