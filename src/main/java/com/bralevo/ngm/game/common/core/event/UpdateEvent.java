/*
 * Event with no fields of its own that passes itself to UpdateEvent.Handler.handle on dispatch.
 * associatedHandler names that interface as its handler type.
 */
package com.bralevo.ngm.game.common.core.event;

import com.bralevo.game.events.Event;

public class UpdateEvent extends Event<UpdateEvent.Handler> {

    public Class<Handler> associatedHandler() {
        return Handler.class;
    }

    @Override
    protected void dispatch(Handler handler) {
        handler.handle(this);
    }

    public interface Handler extends com.bralevo.game.events.Handler {
        void handle(UpdateEvent e);
    }

}
