/*
 * Carries a free-spins count to its nested Handler. Dispatch passes the event, so handlers read
 * the count through getFreeSpinsCount.
 */
package com.bralevo.ngm.game.common.core.platformrequests.event;

import com.bralevo.game.events.Event;

public class StartFreeSpinsBonusEvent extends Event<StartFreeSpinsBonusEvent.Handler> {
    /**
     * A primitive int set once by the constructor, which accepts zero or negative values without
     * any check.
     */
    private int freeSpinsCount;

    public Class<StartFreeSpinsBonusEvent.Handler> associatedHandler() {
        return StartFreeSpinsBonusEvent.Handler.class;
    }

    @Override
    protected void dispatch(Handler handler) {
        handler.handle(this);
    }

    public StartFreeSpinsBonusEvent(int freeSpinsCount) {
        this.freeSpinsCount = freeSpinsCount;
    }

    public int getFreeSpinsCount() {
        return freeSpinsCount;
    }

    public interface Handler extends com.bralevo.game.events.Handler {
        void handle(StartFreeSpinsBonusEvent event);
    }
}
