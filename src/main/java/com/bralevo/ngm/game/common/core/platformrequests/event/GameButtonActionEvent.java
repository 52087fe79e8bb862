/*
 * Carries a button identifier to GameButtonActionHandler implementations. Dispatch passes the
 * event itself, and handlers read the identifier through getButtonId.
 */
package com.bralevo.ngm.game.common.core.platformrequests.event;

import com.bralevo.game.events.Event;
import com.bralevo.game.events.Handler;

public class GameButtonActionEvent extends Event<GameButtonActionEvent.GameButtonActionHandler> {
    /**
     * Set once in the constructor with no validation, so null or empty ids reach handlers
     * unchanged.
     */
    private String buttonId;

    public GameButtonActionEvent(String buttonId) {
        this.buttonId = buttonId;
    }

    public Class<GameButtonActionHandler> associatedHandler() {
        return GameButtonActionHandler.class;
    }

    @Override
    protected void dispatch(GameButtonActionHandler handler) {
        handler.handle(this);
    }

    public String getButtonId() {
        return buttonId;
    }

    public interface GameButtonActionHandler extends Handler {
        void handle(GameButtonActionEvent event);
    }
}
