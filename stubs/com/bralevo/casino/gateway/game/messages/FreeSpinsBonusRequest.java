// Stand-in for the maker's casino free spins bonus request: asks for a bonus spin.
package com.bralevo.casino.gateway.game.messages;

import com.bralevo.core.messages.api.RequestMessage;

public class FreeSpinsBonusRequest extends RequestMessage {
}
