/*
 * Carries a free-spins count to its nested Handler, built the same way as
 * StartFreeSpinsBonusEvent. Dispatch passes the event, and handlers call getFreeSpinsCount.
 */
package com.bralevo.ngm.game.common.core.platformrequests.event;

import com.bralevo.game.events.Event;

public class UpdateFreeSpinsBonusEvent extends Event<UpdateFreeSpinsBonusEvent.Handler> {
    /**
     * Set once by the constructor with no range check, so zero or negative counts pass through.
     */
    private int freeSpinsCount;

    public Class<UpdateFreeSpinsBonusEvent.Handler> associatedHandler() {
        return UpdateFreeSpinsBonusEvent.Handler.class;
    }

    @Override
    protected void dispatch(Handler handler) {
        handler.handle(this);
    }

    public UpdateFreeSpinsBonusEvent(int freeSpinsCount) {
        this.freeSpinsCount = freeSpinsCount;
    }

    public int getFreeSpinsCount() {
        return freeSpinsCount;
    }

    public interface Handler extends com.bralevo.game.events.Handler {
        void handle(UpdateFreeSpinsBonusEvent event);
    }
}
