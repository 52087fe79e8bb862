// Stand-in for the maker's casino game limits response.
package com.bralevo.casino.gateway.game.messages;

import com.bralevo.casino.common.types.game.response.GameLimitsInfo;
import com.bralevo.core.messages.api.DataResponseMessage;

public class GameLimitsResponse extends DataResponseMessage<GameLimitsInfo> {

    public GameLimitsResponse(GameLimitsInfo data) {
        super(data);
    }
}
