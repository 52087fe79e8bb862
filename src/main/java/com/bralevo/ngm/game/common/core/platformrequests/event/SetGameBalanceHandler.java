/*
 * Receives the full SetGameBalanceEvent. The amount read from it may be null.
 */
package com.bralevo.ngm.game.common.core.platformrequests.event;

import com.bralevo.game.events.Handler;

public interface SetGameBalanceHandler extends Handler {
    void handle(SetGameBalanceEvent setGameBalanceEvent);
}
