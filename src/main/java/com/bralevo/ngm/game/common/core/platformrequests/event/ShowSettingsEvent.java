/*
 * A stateless event whose dispatch calls the no-argument handle on ShowSettingsHandler. Handlers
 * get no event object and no data.
 */
package com.bralevo.ngm.game.common.core.platformrequests.event;

import com.bralevo.game.events.Event;

public class ShowSettingsEvent extends Event<ShowSettingsHandler> {

    public Class<ShowSettingsHandler> associatedHandler() {
        return ShowSettingsHandler.class;
    }

    @Override
    protected void dispatch(ShowSettingsHandler handler) {
        handler.handle();
    }

}
