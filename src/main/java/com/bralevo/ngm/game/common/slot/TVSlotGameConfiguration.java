/*
 * Adds timing and reel stop order settings for TV-style slot games to the slot configuration,
 * together with the string keys that name each setting. The initializer values below apply to any
 * setting whose setter is never called.
 */
package com.bralevo.ngm.game.common.slot;

import java.util.List;

public class TVSlotGameConfiguration extends SlotGameConfiguration {
    /**
     * Defaults are a start delay of 0, a symbol change period of 100, no extra spinning after
     * stop, a reel stop period of 500 and an anticipation time of 2000, in whatever unit the
     * consumers use.
     */
    private int startSpinDelay = 0;
    private int changeSymbolPeriod = 100;
    private int spinningAfterReelsStopsPeriod = 0;
    private int stopReelsPeriod = 500;
    private int anticipationTime = 2000;
    /**
     * No default is set, so this stays null until setReelStopOrders is called.
     */
    private List<List<Integer>> reelStopOrders;

    public int getStartSpinDelay() {
        return startSpinDelay;
    }

    public void setStartSpinDelay(int startSpinDelay) {
        this.startSpinDelay = startSpinDelay;
    }

    public int getChangeSymbolPeriod() {
        return changeSymbolPeriod;
    }

    public void setChangeSymbolPeriod(int changeSymbolPeriod) {
        this.changeSymbolPeriod = changeSymbolPeriod;
    }

    public int getSpinningAfterReelsStopsPeriod() {
        return spinningAfterReelsStopsPeriod;
    }

    public void setSpinningAfterReelsStopsPeriod(int spinningAfterReelsStopsPeriod) {
        this.spinningAfterReelsStopsPeriod = spinningAfterReelsStopsPeriod;
    }

    public int getStopReelsPeriod() {
        return stopReelsPeriod;
    }

    public void setStopReelsPeriod(int stopReelsPeriod) {
        this.stopReelsPeriod = stopReelsPeriod;
    }

    public int getAnticipationTime() {
        return anticipationTime;
    }

    public void setAnticipationTime(int anticipationTime) {
        this.anticipationTime = anticipationTime;
    }

    public List<List<Integer>> getReelStopOrders() {
        return reelStopOrders;
    }

    public void setReelStopOrders(List<List<Integer>> reelStopOrders) {
        this.reelStopOrders = reelStopOrders;
    }

    /**
     * Several key values are spelled differently from their constant names, for example
     * SPINNING_AFTER_REELSSTOP_PERIOD and STOP_REELS_ORDER. Code should refer to the constants
     * rather than retyping the strings.
     */
    public static interface Key {
        String TV_GAME_CONFIGURATION = "tv_game_config";
        String START_SPIN_DELAY = "start_spin_delay";
        String CHANGE_SYMBOL_PERIOD = "change_symbol_period";
        String SPINNING_AFTER_REELSSTOP_PERIOD = "spinning_after_reelstops_period";
        String STOP_REELS_PERIOD = "stop_reels_period";
        String STOP_REELS_ORDER = "stop_reel_order";
        String ANTICIPATION_TIME = "anticipation_time";
    }
}
