package com.bralevo.ngm.game.common.table.model;

/**
 * The least and the most a bet area takes. A max of 0 or less puts no upper limit on it.
 */
public class BetLimits {

    private final int min;
    private final int max;

    public BetLimits(int min, int max) {
        this.min = min;
        this.max = max;
    }

    public int getMin() {
        return min;
    }

    public int getMax() {
        return max;
    }
}
