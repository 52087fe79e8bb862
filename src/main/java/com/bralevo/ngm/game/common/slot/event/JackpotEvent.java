/*
 * Carries no data; dispatch passes the event itself to the handler.
 */
package com.bralevo.ngm.game.common.slot.event;

import com.bralevo.game.events.Event;

public class JackpotEvent extends Event<JackpotEvent.Handler> {

    public Class<Handler> associatedHandler() {
        return Handler.class;
    }

    @Override
    protected void dispatch(Handler handler) {
        handler.handle(this);
    }

    public interface Handler extends com.bralevo.game.events.Handler {
        void handle(JackpotEvent event);
    }
}
