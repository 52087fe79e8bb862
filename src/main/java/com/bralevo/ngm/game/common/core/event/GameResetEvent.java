/*
 * Data-less event whose dispatch calls reset() on the GameResetEvent.Handler passed to it.
 * associatedHandler names that interface as its handler type.
 */
package com.bralevo.ngm.game.common.core.event;

import com.bralevo.game.events.Event;

public class GameResetEvent extends Event<GameResetEvent.Handler> {

    public Class<Handler> associatedHandler() {
        return Handler.class;
    }

    @Override
    protected void dispatch(Handler handler) {
        handler.reset();
    }

    public interface Handler extends com.bralevo.game.events.Handler {
        void reset();
    }

}
