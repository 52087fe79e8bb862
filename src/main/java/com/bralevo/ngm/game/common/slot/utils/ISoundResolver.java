/*
 * Declares lookups for slot sound names: reel spin, per-reel stop sounds computed from the display
 * and anticipation state, win sounds by range, and per-symbol sounds.
 */
package com.bralevo.ngm.game.common.slot.utils;

import com.bralevo.ngm.game.common.slot.IDisplay;
import com.bralevo.ngm.game.common.slot.model.SymbolSound;

public interface ISoundResolver {

    boolean isReelsSpinSoundAvailable();

    String getReelsSpinSound();

    void calcReelStopSounds(IDisplay display, IAnticipation reelsAnticipation);

    String getReelStopSound(int reelIndex);

    String getWinSound(int winRange);

    SymbolSound getSymbolSound(int symbolId);
}
