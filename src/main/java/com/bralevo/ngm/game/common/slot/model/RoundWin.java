/*
 * Value object for a single win: payline, winning slots, payout and amount. Only the amount can
 * change after construction, through setWin.
 */
package com.bralevo.ngm.game.common.slot.model;

import com.bralevo.ngm.game.common.slot.engine.math.payout.IPayout;

import java.util.Collections;
import java.util.List;

public class RoundWin implements IRoundWin {

    private IPayline payline;
    private List<Slot> winningSlots;
    private IPayout payout;
    private long winAmount;

    public RoundWin(IPayline payline, List<Slot> winningSlots, IPayout payout, long winAmount) {
        this.payline = payline;
        // A read-only view over the caller's list rather than a copy; a null list throws
        // NullPointerException here.
        this.winningSlots = Collections.unmodifiableList(winningSlots);
        this.payout = payout;
        this.winAmount = winAmount;
    }

    @Override
    public IPayline getPayline() {
        return payline;
    }

    @Override
    public List<Slot> getWinningSlots() {
        return winningSlots;
    }

    @Override
    public IPayout getPayout() {
        return payout;
    }

    @Override
    public long getWin() {
        return winAmount;
    }

    @Override
    public void setWin(long value) {
        this.winAmount = value;
    }
}
