// Stand-in for the maker's casino jackpot game notification: a jackpot game was won.
package com.bralevo.casino.gateway.game.messages;

import com.bralevo.casino.common.types.game.response.MarvelJackpotGameInfo;
import com.bralevo.core.messages.api.DataResponseMessage;

public class MarvelJackpotGameNotification extends DataResponseMessage<MarvelJackpotGameInfo> {

    public MarvelJackpotGameNotification(MarvelJackpotGameInfo data) {
        super(data);
    }
}
