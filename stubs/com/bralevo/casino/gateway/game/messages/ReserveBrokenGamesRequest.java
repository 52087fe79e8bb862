// Stand-in for the maker's casino reserve broken games request: asks to resume a broken game in this session.
package com.bralevo.casino.gateway.game.messages;

import com.bralevo.core.messages.api.RequestMessage;

public class ReserveBrokenGamesRequest extends RequestMessage {

    private final String gameCode;

    public ReserveBrokenGamesRequest(String gameCode) {
        this.gameCode = gameCode;
    }

    public String getGameCode() {
        return gameCode;
    }
}
