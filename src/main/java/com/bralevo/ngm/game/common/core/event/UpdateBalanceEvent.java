/*
 * Event that passes itself to UpdateBalanceEvent.Handler on dispatch, so the handler can read the
 * spin flag through isSpin().
 */
package com.bralevo.ngm.game.common.core.event;

import com.bralevo.game.events.Event;

public class UpdateBalanceEvent extends Event<UpdateBalanceEvent.Handler> {

    public Class<Handler> associatedHandler() {
        return Handler.class;
    }

    @Override
    protected void dispatch(Handler handler) {
        handler.handle(this);
    }

    /**
     * Fixed at construction; nothing in the class changes it afterwards.
     */
    private boolean spin;

    /**
     * The no-argument form delegates with spin set to false.
     */
    public UpdateBalanceEvent() {
        this(false);
    }

    public UpdateBalanceEvent(boolean spin) {
        this.spin = spin;
    }

    public boolean isSpin() {
        return spin;
    }

    public interface Handler extends com.bralevo.game.events.Handler {
        void handle(UpdateBalanceEvent e);
    }

}
