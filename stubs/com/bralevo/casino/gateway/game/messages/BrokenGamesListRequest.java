// Stand-in for the maker's casino broken games list request: asks for the player's unfinished games.
package com.bralevo.casino.gateway.game.messages;

import com.bralevo.core.messages.api.RequestMessage;

public class BrokenGamesListRequest extends RequestMessage {

    private final String sessionId;

    public BrokenGamesListRequest(String sessionId) {
        this.sessionId = sessionId;
    }
}
