// Stand-in for the maker's casino free spins bonus coin size request: asks for the bonus coin size.
package com.bralevo.casino.gateway.game.messages;

import com.bralevo.core.messages.api.RequestMessage;

public class FreeSpinsBonusCoinsizeRequest extends RequestMessage {
}
