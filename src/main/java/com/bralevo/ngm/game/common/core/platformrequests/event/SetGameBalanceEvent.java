/*
 * Carries a balance amount to SetGameBalanceHandler implementations. Dispatch passes the event, so
 * handlers call getAmount.
 */
package com.bralevo.ngm.game.common.core.platformrequests.event;

import com.bralevo.game.events.Event;

public class SetGameBalanceEvent extends Event<SetGameBalanceHandler> {
    /**
     * A boxed Long, so it can hold null. The constructor stores it without any check.
     */
    private Long amount;

    public SetGameBalanceEvent(Long amount) {
        this.amount = amount;
    }

    public Class<SetGameBalanceHandler> associatedHandler() {
        return SetGameBalanceHandler.class;
    }

    @Override
    protected void dispatch(SetGameBalanceHandler handler) {
        handler.handle(this);
    }

    public Long getAmount() {
        return amount;
    }
}
