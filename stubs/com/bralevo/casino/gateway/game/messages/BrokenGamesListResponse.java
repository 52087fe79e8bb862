// Stand-in for the maker's casino broken games list response: the player's unfinished games.
package com.bralevo.casino.gateway.game.messages;

import com.bralevo.casino.common.types.game.response.BrokenGamesListInfo;
import com.bralevo.core.messages.api.DataResponseMessage;

public class BrokenGamesListResponse extends DataResponseMessage<BrokenGamesListInfo> {

    public BrokenGamesListResponse(BrokenGamesListInfo data) {
        super(data);
    }
}
