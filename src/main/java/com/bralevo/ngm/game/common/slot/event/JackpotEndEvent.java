/*
 * Carries a jackpot win amount, which the no-argument constructor leaves at zero. Dispatch passes
 * the event, so handlers read the amount through getWinAmount.
 */
package com.bralevo.ngm.game.common.slot.event;

import com.bralevo.game.events.Event;

public class JackpotEndEvent extends Event<JackpotEndEvent.Handler> {

    private long winAmount;

    public Class<Handler> associatedHandler() {
        return Handler.class;
    }

    @Override
    protected void dispatch(Handler handler) {
        handler.handle(this);
    }

    public JackpotEndEvent() {
    }

    public JackpotEndEvent(long winAmount) {
        this.winAmount = winAmount;
    }

    public long getWinAmount() {
        return winAmount;
    }

    public interface Handler extends com.bralevo.game.events.Handler {
        void handle(JackpotEndEvent event);
    }
}
