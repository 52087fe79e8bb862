// Stand-in for the maker's casino close-single-instance error: the other session could not be closed.
package com.bralevo.casino.gateway.game.messages;

import com.bralevo.core.messages.api.ResponseMessage;

public class CloseSingleInstanceErrorResponse extends ResponseMessage {
}
