/*
 * Receives the full MainMenuMoveEvent and reads its values through its getters.
 */
package com.bralevo.ngm.game.common.core.platformrequests.event;

import com.bralevo.game.events.Handler;

public interface MainMenuMoveHandler extends Handler {
    void handle(MainMenuMoveEvent mainMenuMoveEvent);
}
