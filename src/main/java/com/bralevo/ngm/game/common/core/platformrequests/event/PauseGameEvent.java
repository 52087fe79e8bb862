/*
 * Carries a pause flag to its nested Handler. Dispatch passes the event itself, and handlers read
 * the flag through isPaused.
 */
package com.bralevo.ngm.game.common.core.platformrequests.event;

import com.bralevo.game.events.Event;

public class PauseGameEvent extends Event<PauseGameEvent.Handler> {
    /**
     * Set only by the constructor. The class has no setter, so each instance keeps one value.
     */
    private boolean paused;

    public Class<Handler> associatedHandler() {
        return Handler.class;
    }

    @Override
    protected void dispatch(Handler handler) {
        handler.handle(this);
    }

    public PauseGameEvent(boolean paused) {
        this.paused = paused;
    }

    public boolean isPaused() {
        return paused;
    }

    public interface Handler extends com.bralevo.game.events.Handler {
        void handle(PauseGameEvent event);
    }
}
