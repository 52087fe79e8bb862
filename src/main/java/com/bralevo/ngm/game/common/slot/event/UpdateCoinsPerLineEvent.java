/*
 * Event carrying a new coins-per-line value: associatedHandler reports Handler as its listener
 * type, and dispatch calls that handler's handle with this event.
 */
package com.bralevo.ngm.game.common.slot.event;

import com.bralevo.game.events.Event;

public class UpdateCoinsPerLineEvent extends Event<UpdateCoinsPerLineEvent.Handler> {

    public interface Handler extends com.bralevo.game.events.Handler {
        void handle(UpdateCoinsPerLineEvent event);
    }

    public Class<Handler> associatedHandler() {
        return Handler.class;
    }

    @Override
    protected void dispatch(Handler handler) {
        handler.handle(this);
    }
    
    /**
     * Fixed at construction with no setter, so each handler sees the value the event was created
     * with.
     */
    private int coinsPerLine;
    
    public UpdateCoinsPerLineEvent(int coinsPerLine) {
        this.coinsPerLine = coinsPerLine;
    }
    
    public int getCoinsPerLine() {
        return coinsPerLine;
    }
    
}
