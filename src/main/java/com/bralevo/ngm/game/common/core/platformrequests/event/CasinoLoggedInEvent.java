/*
 * Carries one login flag to every CasinoLoggedInHandler it is dispatched to. Dispatch passes the
 * whole event, so handlers read the flag through isLoggedIn.
 */
package com.bralevo.ngm.game.common.core.platformrequests.event;

import com.bralevo.game.events.Event;

public class CasinoLoggedInEvent extends Event<CasinoLoggedInHandler> {
    private boolean loggedIn;

    public CasinoLoggedInEvent(boolean loggedIn) {
        this.loggedIn = loggedIn;
    }

    /**
     * Names the handler type this event is paired with.
     */
    public Class<CasinoLoggedInHandler> associatedHandler() {
        return CasinoLoggedInHandler.class;
    }

    @Override
    protected void dispatch(CasinoLoggedInHandler handler) {
        handler.handle(this);
    }

    public boolean isLoggedIn() {
        return loggedIn;
    }
}
