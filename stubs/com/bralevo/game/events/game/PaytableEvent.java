// Stand-in for the maker's engine: fired to show the paytable.
package com.bralevo.game.events.game;

import com.bralevo.game.events.Event;

public class PaytableEvent extends Event<PaytableHandler> {

    @Override
    public Class<PaytableHandler> associatedHandler() {
        return PaytableHandler.class;
    }

    @Override
    protected void dispatch(PaytableHandler handler) {
        handler.showPayTable();
    }
}
