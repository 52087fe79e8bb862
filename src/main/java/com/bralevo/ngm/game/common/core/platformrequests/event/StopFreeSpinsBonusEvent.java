/*
 * A stateless event that calls its nested Handler's no-argument handle. Unlike the start and
 * update free-spins events, it carries no count.
 */
package com.bralevo.ngm.game.common.core.platformrequests.event;

import com.bralevo.game.events.Event;

public class StopFreeSpinsBonusEvent extends Event<StopFreeSpinsBonusEvent.Handler> {

    public Class<StopFreeSpinsBonusEvent.Handler> associatedHandler() {
        return StopFreeSpinsBonusEvent.Handler.class;
    }

    @Override
    protected void dispatch(Handler handler) {
        handler.handle();
    }

    public interface Handler extends com.bralevo.game.events.Handler {
        void handle();
    }
}
