/*
 * Declares the contract for per-reel anticipation flags: computing them from a display and bet,
 * reading or clearing them, and finding where a run of flagged reels starts or stops, optionally
 * skipping disabled reels.
 */
package com.bralevo.ngm.game.common.slot.utils;

import com.bralevo.ngm.game.common.slot.IDisplay;
import com.bralevo.ngm.game.common.slot.model.IBet;
import com.bralevo.ngm.game.common.slot.model.SymbolAnticipationConfig;

import java.util.Collection;
import java.util.List;

public interface IAnticipation {

    Boolean[] getReelsAnticipation();

    boolean isReelAnticipation(int index);

    boolean isAvailable();

    void calculate(IDisplay display, IBet bet);

    boolean isAnticipationStarted(int index);

    boolean isAnticipationStarted(int index, Collection<Integer> disabledReels);

    boolean isAnticipationStopped(int index);

    boolean isAnticipationStopped(int index, Collection<Integer> disabledReels);

    void cancelAnticipation();

    List<SymbolAnticipationConfig> getConfig();
}
