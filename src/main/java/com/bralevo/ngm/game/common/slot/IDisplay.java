/*
 * Grid of symbols over a list of reels, addressed by column and row or by Slot; each cell has a
 * payout id and a UI id and can be locked.
 */
package com.bralevo.ngm.game.common.slot;

import com.bralevo.ngm.game.common.slot.model.Reel;
import com.bralevo.ngm.game.common.slot.model.Slot;

import java.util.List;

public interface IDisplay {

    int getWidth();

    int getHeight();

    List<Reel> getReels();

    void setReels(List<Reel> reels);

    List<Slot> getSlotsOf(int symbolId);

    List<Slot> getLockedSlots();

    Integer getSymbolPayoutId(int x, int y);

    Integer getSymbolPayoutId(Slot slot);

    void setSymbolPayoutId(int x, int y, int id);

    void setSymbolPayoutId(Slot slot, int id);

    Integer getSymbolUIId(int x, int y);

    Integer getSymbolUIId(Slot slot);

    void setSymbolUIId(int x, int y, int id);

    void setSymbolUIId(Slot slot, int id);

    List<Integer> getReelStops();

    void addFreezingSymbol(Slot slot, int uiId);

    void removeFreezingSymbol(Slot slot);

    void applyFreezingSymbols();

    void clearFreezingSymbols();

    boolean isSlotLocked(Slot slot);

    /**
     * AbstractRoundProcessor calls update with the round's stops and then applyFreezingSymbols, so
     * frozen symbols are applied after every update.
     */
    void update(List<Integer> reelStops);
}
