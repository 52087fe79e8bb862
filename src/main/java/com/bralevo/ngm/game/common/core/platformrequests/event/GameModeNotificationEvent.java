/*
 * Tells its nested Handler about a new UserContext.GameMode. Dispatch passes only the mode value,
 * not the event.
 */
package com.bralevo.ngm.game.common.core.platformrequests.event;

import com.bralevo.game.events.Event;
import com.bralevo.utils.game.UserContext;

public class GameModeNotificationEvent extends Event<GameModeNotificationEvent.Handler> {
    private UserContext.GameMode newMode;

    public GameModeNotificationEvent(UserContext.GameMode newMode) {
        this.newMode = newMode;
    }

    public Class<Handler> associatedHandler() {
        return Handler.class;
    }

    @Override
    protected void dispatch(GameModeNotificationEvent.Handler handler) {
        // The class has no getter, so handlers receive the mode only through this argument.
        handler.handle(newMode);
    }

    public interface Handler extends com.bralevo.game.events.Handler {
        void handle(UserContext.GameMode newMode);
    }
}
