// Stand-in for the maker's engine: fired when the casino session ends; the host hears it and closes the game.
package com.bralevo.game.events.game;

import com.bralevo.game.events.Event;

public class EndCasinoSessionEvent extends Event<EndCasinoSessionEvent.Handler> {

    public interface Handler extends com.bralevo.game.events.Handler {
        void endSession(String reason);
    }

    private final String reason;

    public EndCasinoSessionEvent(String reason) {
        this.reason = reason;
    }

    @Override
    public Class<Handler> associatedHandler() {
        return Handler.class;
    }

    @Override
    protected void dispatch(Handler handler) {
        handler.endSession(reason);
    }
}
