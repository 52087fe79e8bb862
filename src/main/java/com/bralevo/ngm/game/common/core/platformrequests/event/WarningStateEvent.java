/*
 * Carries a warnings flag to its nested Handler. Dispatch passes the event, and handlers read the
 * flag through isWarnignEnabled.
 */
package com.bralevo.ngm.game.common.core.platformrequests.event;

import com.bralevo.game.events.Event;

public class WarningStateEvent extends Event<WarningStateEvent.Handler> {
    /**
     * Set only by the constructor. The class has no setter, so an instance never changes its flag.
     */
    private boolean warningsEnabled;

    public Class<Handler> associatedHandler() {
        return Handler.class;
    }

    @Override
    protected void dispatch(Handler handler) {
        handler.handle(this);
    }

    public WarningStateEvent(boolean warningsEnabled) {
        this.warningsEnabled = warningsEnabled;
    }

    public boolean isWarnignEnabled() {
        return warningsEnabled;
    }

    public interface Handler extends com.bralevo.game.events.Handler {
        void handle(WarningStateEvent event);
    }
}
