// Stand-in for the maker's engine: fired with a bet that is more than the balance.
package com.bralevo.game.events.game;

import com.bralevo.game.events.Event;

public class InsufficientBalanceEvent extends Event<InsufficientBalanceHandler> {

    private final long bet;

    public InsufficientBalanceEvent(long bet) {
        this.bet = bet;
    }

    @Override
    public Class<InsufficientBalanceHandler> associatedHandler() {
        return InsufficientBalanceHandler.class;
    }

    @Override
    protected void dispatch(InsufficientBalanceHandler handler) {
        handler.insufficientBalance(bet);
    }
}
