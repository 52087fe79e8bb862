// Stand-in for the maker's casino reserve broken games error: the broken game could not be reserved.
package com.bralevo.casino.gateway.game.messages;

import com.bralevo.core.messages.api.ResponseMessage;

public class ReserveBrokenGamesErrorResponse extends ResponseMessage {
}
