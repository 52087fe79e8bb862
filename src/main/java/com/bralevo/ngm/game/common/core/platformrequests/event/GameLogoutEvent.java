/*
 * A stateless event that passes itself to its nested Handler on dispatch. It holds no fields, so
 * raising it is the whole message.
 */
package com.bralevo.ngm.game.common.core.platformrequests.event;

import com.bralevo.game.events.Event;

public class GameLogoutEvent extends Event<GameLogoutEvent.Handler> {

    public Class<GameLogoutEvent.Handler> associatedHandler() {
        return GameLogoutEvent.Handler.class;
    }

    @Override
    protected void dispatch(Handler handler) {
        handler.handle(this);
    }

    public interface Handler extends com.bralevo.game.events.Handler {
        void handle(GameLogoutEvent event);
    }

}
