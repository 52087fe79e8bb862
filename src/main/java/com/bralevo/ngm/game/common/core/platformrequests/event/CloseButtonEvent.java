/*
 * An event with no data whose nested Handler receives the event itself on dispatch. The class
 * holds no fields, so the only message is that the event was raised.
 */
package com.bralevo.ngm.game.common.core.platformrequests.event;

import com.bralevo.game.events.Event;

public class CloseButtonEvent extends Event<CloseButtonEvent.Handler> {

    public Class<CloseButtonEvent.Handler> associatedHandler() {
        return CloseButtonEvent.Handler.class;
    }

    @Override
    protected void dispatch(Handler handler) {
        handler.handle(this);
    }

    public interface Handler extends com.bralevo.game.events.Handler {
        void handle(CloseButtonEvent event);
    }

}
