/*
 * Restores a slot engine's reel display from a saved client-state response. The reel info is
 * pushed to the engine's display only when both the message data and its reel info are non-null;
 * otherwise restore does nothing, and the display keeps its current state.
 */
package com.bralevo.ngm.game.common.slot.net.restore;

import com.bralevo.casino.common.types.game.response.AbstractClientStateInfo;
import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.ngm.game.common.slot.engine.SlotEngine;
import com.bralevo.utils.game.GameStateOriginator;

public class CasinoSlotEngineOriginator<T extends DataResponseMessage<? extends AbstractClientStateInfo>> implements GameStateOriginator<T> {

    protected SlotEngine slotEngine;

    public CasinoSlotEngineOriginator(SlotEngine slotEngine) {
        this.slotEngine = slotEngine;
    }

    @Override
    public void restore(T state) {
        if (state.getData() != null && state.getData().getReelinfo() != null) {
            slotEngine.getDisplay().update(state.getData().getReelinfo());
        }
    }
}
