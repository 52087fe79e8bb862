// Stand-in for the maker's casino chat request: a text message from the game session.
package com.bralevo.casino.gateway.game.messages;

import com.bralevo.core.messages.api.RequestMessage;

public class ChatRequest extends RequestMessage {

    private final String sessionId;
    private final String chatMessage;

    public ChatRequest(String sessionId, String chatMessage) {
        this.sessionId = sessionId;
        this.chatMessage = chatMessage;
    }

    public String getChatMessage() {
        return chatMessage;
    }
}
