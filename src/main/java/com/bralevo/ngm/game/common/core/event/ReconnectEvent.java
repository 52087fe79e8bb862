/*
 * Data-less event whose dispatch calls handle() on the ReconnectEvent.Handler passed to it.
 * associatedHandler names that interface as its handler type.
 */
package com.bralevo.ngm.game.common.core.event;

import com.bralevo.game.events.Event;

public class ReconnectEvent extends Event<ReconnectEvent.Handler> {

    public Class<Handler> associatedHandler() {
        return Handler.class;
    }

    @Override
    protected void dispatch(Handler handler) {
        handler.handle();
    }

    public interface Handler extends com.bralevo.game.events.Handler {
        void handle();
    }

}
