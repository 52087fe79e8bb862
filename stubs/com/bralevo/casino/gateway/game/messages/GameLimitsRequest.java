// Stand-in for the maker's casino game limits request: asks for a game's bet limits.
package com.bralevo.casino.gateway.game.messages;

import com.bralevo.core.messages.api.RequestMessage;

public class GameLimitsRequest extends RequestMessage {

    private final String gameCode;

    public GameLimitsRequest(String gameCode) {
        this.gameCode = gameCode;
    }
}
