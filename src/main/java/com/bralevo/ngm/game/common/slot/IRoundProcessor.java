/*
 * Contract a game uses to queue forced reel stops, start a round that ends in its result callback,
 * and ask whether a round may start.
 */
package com.bralevo.ngm.game.common.slot;

import com.bralevo.ngm.game.common.core.ResultCallback;
import com.bralevo.ngm.game.common.slot.model.ISpinResult;

import java.util.List;

public interface IRoundProcessor {

    /**
     * Add cheat reel stops.
     * @param reelStops
     */
    void addCheat(List<Integer> reelStops);

    void playRound(final ResultCallback<ISpinResult> spinCallback);

    boolean isCanPlay();
}
