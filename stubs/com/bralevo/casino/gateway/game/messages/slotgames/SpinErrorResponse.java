// Stand-in for the maker's casino spin error response: the server refused the spin.
package com.bralevo.casino.gateway.game.messages.slotgames;

import com.bralevo.core.messages.api.ResponseMessage;

public class SpinErrorResponse extends ResponseMessage {
}
