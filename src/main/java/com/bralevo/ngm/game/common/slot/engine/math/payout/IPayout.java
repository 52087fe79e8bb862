/*
 * A payout's symbol id, symbol count, multiplier and LINE_BET or TOTAL_BET type.
 */
package com.bralevo.ngm.game.common.slot.engine.math.payout;

/**
 * Game payout.
 */
public interface IPayout {

    enum Type {
        LINE_BET,
        TOTAL_BET
    }

    int getSymbolId();

    int getSymbolCount();

    int getMultiplier();

    Type getType();
}
