/*
 * Event carrying a new coin size: dispatch calls the given Handler's handle with this event, and
 * associatedHandler reports Handler as its listener type.
 */
package com.bralevo.ngm.game.common.slot.event;

import com.bralevo.game.events.Event;

public class UpdateCoinSizeEvent extends Event<UpdateCoinSizeEvent.Handler> {

    public interface Handler extends com.bralevo.game.events.Handler {
        void handle(UpdateCoinSizeEvent event);
    }

    public Class<Handler> associatedHandler() {
        return Handler.class;
    }

    @Override
    protected void dispatch(Handler handler) {
        handler.handle(this);
    }
    
    /**
     * Set only by the constructor, with no setter, so a handler reads the value the event was
     * built with.
     */
    private int coinSize;
    
    public UpdateCoinSizeEvent(int coinSize) {
        this.coinSize = coinSize;
    }
    
    public int getCoinSize() {
        return coinSize;
    }
    
}
