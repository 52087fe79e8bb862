/*
 * Contract for driving the reels: set up symbol sequences, start them, then stop, force-stop or
 * cancel chosen reels. It also locks and unlocks reels, sets stops, and shows or hides symbols.
 * Most operations take lists of reel indexes.
 */
package com.bralevo.ngm.game.common.slot.ui.controller;

import com.bralevo.ngm.game.common.slot.model.Reel;
import com.bralevo.ngm.game.common.slot.model.Slot;

import java.util.List;

public interface IReelsController {

    public void setupReelsSequence(List<Reel> reels);
    
    public void startReels();

    /**
     * Overload of startReels that takes a selection string.
     */
    public void startReels(String selection);

    public void forceStopReels(List<Integer> reelsIndexes);

    public void stopReels(List<Integer> reelsIndexes);

    public void cancelReels(List<Integer> reelsIndexes);

    public boolean isReelLocked(int reel);

    public void lockReels(List<Integer> reelsIndexes);

    public void unlockReels(List<Integer> reelsIndexes);

    public void unlockAllReels();

    public List<Integer> getLockedReels();

    public void setReelStops(List<Integer> reelsIndexes);

    public void showAllSymbols();

    public boolean isReelsSpinning();

    public void hideSymbols(List<Slot> slots);
    
}
