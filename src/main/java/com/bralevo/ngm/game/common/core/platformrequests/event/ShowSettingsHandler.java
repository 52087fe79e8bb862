/*
 * Listeners of ShowSettingsEvent implement this no-argument handle, and nothing is passed in.
 */
package com.bralevo.ngm.game.common.core.platformrequests.event;

import com.bralevo.game.events.Handler;

public interface ShowSettingsHandler extends Handler {
    void handle();
}
