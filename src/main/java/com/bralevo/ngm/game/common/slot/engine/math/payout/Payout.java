/*
 * Value holding a payout's symbol id, count, multiplier and type exactly as passed in, with no
 * setters to change them later.
 */
package com.bralevo.ngm.game.common.slot.engine.math.payout;

public class Payout implements IPayout {

    private int symbolId;
    private int symbolCount;
    private int multiplier;
    private Type type;

    /**
     * No value is checked, so a zero count or a null type is stored as given.
     */
    public Payout(int symbolId, int symbolCount, int multiplier, Type type) {
        this.symbolId = symbolId;
        this.symbolCount = symbolCount;
        this.multiplier = multiplier;
        this.type = type;
    }

    //IPayout

    public int getSymbolId() {
        return symbolId;
    }

    public int getSymbolCount() {
        return symbolCount;
    }

    public int getMultiplier() {
        return multiplier;
    }

    public Type getType() {
        return type;
    }
}
