/*
 * Data-less event that CasinoLoginHelper fires when a RespGamingLimitNotification arrives from the
 * server. Its dispatch calls handle() on the RespGamingLimitEvent.Handler passed to it.
 */
package com.bralevo.ngm.game.common.core.event;

import com.bralevo.game.events.Event;

public class RespGamingLimitEvent extends Event <RespGamingLimitEvent.Handler> {

    public Class<RespGamingLimitEvent.Handler> associatedHandler() {
        return RespGamingLimitEvent.Handler.class;
    }

    public interface Handler extends com.bralevo.game.events.Handler {
        void handle();
    }

    @Override
    protected void dispatch(RespGamingLimitEvent.Handler handler) {
        handler.handle();
    }
}
