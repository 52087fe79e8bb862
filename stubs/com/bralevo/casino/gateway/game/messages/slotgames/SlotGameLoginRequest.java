// Stand-in for the maker's casino slot game login request: starts a slot game session with its limits and coin size.
package com.bralevo.casino.gateway.game.messages.slotgames;

import com.bralevo.core.messages.api.RequestMessage;

public class SlotGameLoginRequest extends RequestMessage {

    private final String sessionId;
    private final String gameCode;
    private final long minBet;
    private final long maxBet;
    private final long minPosBet;
    private final long maxPosBet;
    private final String gameVersion;
    private final Integer coinSize;

    public SlotGameLoginRequest(String sessionId, String gameCode, long minBet, long maxBet, long minPosBet,
                                long maxPosBet, String gameVersion, Integer coinSize) {
        this.sessionId = sessionId;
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
