// Stand-in for the maker's casino system logout request: ends the player's session in a game.
package com.bralevo.system.gateway.security.authentication.messages;

import com.bralevo.core.messages.api.RequestMessage;

public class LogoutRequest extends RequestMessage {

    private final String gameCode;

    public LogoutRequest(String gameCode) {
        this.gameCode = gameCode;
    }
}
