package com.bralevo.ngm.game.common.slot.engine.math.payout;

public interface IPaytable {

    void addPayout(IPayout payout);

    /**
     * The implementations here return null when no payout matches the symbol and quantity.
     */
    IPayout getPayout(Integer symbol, Integer quantity);
}
