// Stand-in for the maker's casino close-single-instance request: asks to close the player's other session of a game.
package com.bralevo.casino.gateway.game.messages;

import com.bralevo.core.messages.api.RequestMessage;

public class CloseSingleInstanceRequest extends RequestMessage {

    private final String gameCode;

    public CloseSingleInstanceRequest(String gameCode) {
        this.gameCode = gameCode;
    }

    public String getGameCode() {
        return gameCode;
    }
}
