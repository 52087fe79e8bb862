/*
 * Receives the CasinoLoggedInEvent itself and reads its login flag from it.
 */
package com.bralevo.ngm.game.common.core.platformrequests.event;

import com.bralevo.game.events.Handler;

public interface CasinoLoggedInHandler extends Handler {
    void handle(CasinoLoggedInEvent loggedInEvent);
}
