// Stand-in for the maker's casino game login error: the server refused the game session.
package com.bralevo.casino.gateway.game.messages;

import com.bralevo.core.messages.api.ResponseMessage;

public class GameLoginErrorResponse extends ResponseMessage {
}
