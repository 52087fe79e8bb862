// Stand-in for the maker's engine: a stopping reel rolls back onto its stop.
package com.bralevo.game.widget.slot.reel.events;

import com.bralevo.game.events.Event;

public class ReelRollBackEvent extends Event<ReelRollBackHandler> {

    @Override
    public Class<ReelRollBackHandler> associatedHandler() {
        return ReelRollBackHandler.class;
    }

    @Override
    protected void dispatch(ReelRollBackHandler handler) {
        handler.onRollBack();
    }
}
