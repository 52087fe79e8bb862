// Stand-in for the maker's engine: told that a bet is more than the balance.
package com.bralevo.game.events.game;

import com.bralevo.game.events.Handler;

public interface InsufficientBalanceHandler extends Handler {

    void insufficientBalance(long bet);
}
