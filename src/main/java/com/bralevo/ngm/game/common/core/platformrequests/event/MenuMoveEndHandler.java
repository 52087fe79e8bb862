/*
 * Listeners of MenuMoveEndEvent implement this handle, which takes no arguments because the event
 * carries nothing.
 */
package com.bralevo.ngm.game.common.core.platformrequests.event;

import com.bralevo.game.events.Handler;

public interface MenuMoveEndHandler extends Handler {
    void handle();
}
