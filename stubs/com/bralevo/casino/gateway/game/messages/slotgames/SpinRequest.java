// Stand-in for the maker's casino spin request: a slot spin with its type, bet and selected lines.
package com.bralevo.casino.gateway.game.messages.slotgames;

import com.bralevo.core.messages.api.RequestMessage;

import java.util.List;

public class SpinRequest extends RequestMessage {

    private final String sessionId;
    private final String spinType;
    private final long totalBet;
    private final int coinsPerLine;
    private final List<Integer> selectedLines;

    public SpinRequest(String sessionId, String spinType, long totalBet, int coinsPerLine, List<Integer> selectedLines) {
        this.sessionId = sessionId;
        this.spinType = spinType;
        this.totalBet = totalBet;
        this.coinsPerLine = coinsPerLine;
        this.selectedLines = selectedLines;
    }

    public String getSpinType() {
        return spinType;
    }
}
