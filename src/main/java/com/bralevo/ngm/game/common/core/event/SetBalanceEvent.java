/*
 * Event that carries a balance amount given at construction, and passes that stored long to the
 * handler's handle(long balance) on dispatch.
 */
package com.bralevo.ngm.game.common.core.event;

import com.bralevo.game.events.Event;

public class SetBalanceEvent extends Event<SetBalanceEvent.Handler> {

    public Class<Handler> associatedHandler() {
        return Handler.class;
    }

    @Override
    protected void dispatch(Handler handler) {
        handler.handle(amount);
    }

    /**
     * Set only by the constructor and never changed, so every dispatch of one instance delivers
     * the same amount.
     */
    private long amount;

    public SetBalanceEvent(long amount) {
        this.amount = amount;
    }

    public interface Handler extends com.bralevo.game.events.Handler {
        void handle(long balance);
    }

}
