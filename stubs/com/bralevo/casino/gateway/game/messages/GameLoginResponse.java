// Stand-in for the maker's casino game login response: the game session started.
package com.bralevo.casino.gateway.game.messages;

import com.bralevo.casino.common.types.game.response.GameLoginInfo;
import com.bralevo.core.messages.api.DataResponseMessage;

public class GameLoginResponse extends DataResponseMessage<GameLoginInfo> {

    public GameLoginResponse(GameLoginInfo data) {
        super(data);
    }
}
