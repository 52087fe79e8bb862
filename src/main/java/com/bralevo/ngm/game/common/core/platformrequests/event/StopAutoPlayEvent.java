/*
 * A stateless event whose dispatch calls the no-argument handle on its nested Handler. Handlers
 * receive neither the event nor any data.
 */
package com.bralevo.ngm.game.common.core.platformrequests.event;

import com.bralevo.game.events.Event;

public class StopAutoPlayEvent extends Event<StopAutoPlayEvent.Handler> {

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
