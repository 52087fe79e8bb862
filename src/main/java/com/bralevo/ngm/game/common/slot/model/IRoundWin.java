/*
 * One win found in a round: the payline it came from, the slots that formed it, the payout
 * matched, and a win amount that can be overwritten.
 */
package com.bralevo.ngm.game.common.slot.model;

import com.bralevo.ngm.game.common.slot.engine.math.payout.IPayout;

import java.util.List;

public interface IRoundWin {

    IPayline getPayline();

    List<Slot> getWinningSlots();

    IPayout getPayout();

    long getWin();

    void setWin(long value);
}
