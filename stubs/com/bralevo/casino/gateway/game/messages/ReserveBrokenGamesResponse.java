// Stand-in for the maker's casino reserve broken games response: the broken game is reserved for this session.
package com.bralevo.casino.gateway.game.messages;

import com.bralevo.casino.common.types.game.response.ReserveBrokenGamesInfo;
import com.bralevo.core.messages.api.DataResponseMessage;

public class ReserveBrokenGamesResponse extends DataResponseMessage<ReserveBrokenGamesInfo> {

    public ReserveBrokenGamesResponse(ReserveBrokenGamesInfo data) {
        super(data);
    }
}
