/*
 * Event-bus handler contract that receives a user name, mode and language as strings.
 */
package com.bralevo.ngm.game.common.core.platformrequests.handlers;

import com.bralevo.game.events.Handler;

public interface UserDataRequestHandler extends Handler {
    void handle(String userName, String mode, String language);
}
