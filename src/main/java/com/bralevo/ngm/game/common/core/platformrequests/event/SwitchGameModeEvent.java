/*
 * Carries a UserContext.GameMode to its nested Handler. Dispatch calls switchGameMode with the
 * mode alone, and getMode also exposes it to code that holds the event.
 */
package com.bralevo.ngm.game.common.core.platformrequests.event;

import com.bralevo.game.events.Event;
import com.bralevo.utils.game.UserContext;

public class SwitchGameModeEvent extends Event<SwitchGameModeEvent.Handler> {

    private UserContext.GameMode mode;

    public Class<SwitchGameModeEvent.Handler> associatedHandler() {
        return SwitchGameModeEvent.Handler.class;
    }

    @Override
    protected void dispatch(Handler handler) {
        // Handlers get only the mode here, not the event, so getMode serves only callers that keep
        // the event.
        handler.switchGameMode(mode);
    }

    public SwitchGameModeEvent(UserContext.GameMode mode) {
        this.mode = mode;
    }

    public UserContext.GameMode getMode() {
        return mode;
    }

    public interface Handler extends com.bralevo.game.events.Handler {
        void switchGameMode(UserContext.GameMode mode);
    }
}
