// Stand-in for the maker's casino kill-window-session request: ends the session a previous game window left open.
package com.bralevo.casino.gateway.game.messages;

import com.bralevo.core.messages.api.RequestMessage;

public class KillGameWindowSessionRequest extends RequestMessage {

    private final String gameCode;
    private final String windowId;

    public KillGameWindowSessionRequest(String gameCode, String windowId) {
        this.gameCode = gameCode;
        this.windowId = windowId;
    }
}
