/*
 * A stateless event that passes itself to RegulationHandler on dispatch. The empty constructor
 * sets nothing, so the event carries no data.
 */
package com.bralevo.ngm.game.common.core.platformrequests.event;

import com.bralevo.game.events.Event;

public class RegulationEvent extends Event<RegulationHandler> {

    public RegulationEvent() {

    }

    public Class<RegulationHandler> associatedHandler() {
        return RegulationHandler.class;
    }

    @Override
    protected void dispatch(RegulationHandler handler) {
        handler.handle(this);
    }
}
