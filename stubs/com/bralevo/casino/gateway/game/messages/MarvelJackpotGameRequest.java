// Stand-in for the maker's casino jackpot game request: reports the jackpot game as played.
package com.bralevo.casino.gateway.game.messages;

import com.bralevo.core.messages.api.RequestMessage;

public class MarvelJackpotGameRequest extends RequestMessage {
}
