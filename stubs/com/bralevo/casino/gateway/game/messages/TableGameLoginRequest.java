// Stand-in for the maker's casino table game login request: starts a table game session with its limits.
package com.bralevo.casino.gateway.game.messages;

import com.bralevo.core.messages.api.RequestMessage;

public class TableGameLoginRequest extends RequestMessage {

    private final String gameCode;
    private final long minBet;
    private final long maxBet;
    private final long minPosBet;
    private final long maxPosBet;
    private final String gameVersion;
    private final int coinSize;

    public TableGameLoginRequest(String gameCode, long minBet, long maxBet, long minPosBet, long maxPosBet,
                                 String gameVersion, int coinSize) {
        this.gameCode = gameCode;
        this.minBet = minBet;
        this.maxBet = maxBet;
        this.minPosBet = minPosBet;
        this.maxPosBet = maxPosBet;
        this.gameVersion = gameVersion;
        this.coinSize = coinSize;
    }

    public String getGameCode() {
        return gameCode;
    }
}
