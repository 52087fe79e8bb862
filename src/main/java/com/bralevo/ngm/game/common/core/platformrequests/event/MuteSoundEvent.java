/*
 * Carries a mute flag to MuteSoundHandler implementations. Dispatch calls mute with the bare flag
 * rather than handle with the event.
 */
package com.bralevo.ngm.game.common.core.platformrequests.event;

import com.bralevo.game.events.Event;
import com.bralevo.game.events.Handler;

public class MuteSoundEvent extends Event<MuteSoundEvent.MuteSoundHandler> {
    /**
     * There is no getter, so the flag reaches handlers only through dispatch.
     */
    private boolean muted;

    public MuteSoundEvent(boolean muted) {
        this.muted = muted;
    }

    public Class<MuteSoundHandler> associatedHandler() {
        return MuteSoundHandler.class;
    }

    @Override
    protected void dispatch(MuteSoundHandler handler) {
        handler.mute(muted);
    }

    public interface MuteSoundHandler extends Handler {
        void mute(boolean muted);
    }

}
