// Stand-in for the maker's casino free spins bonus response: a bonus spin is granted.
package com.bralevo.casino.gateway.game.messages;

import com.bralevo.casino.common.types.game.response.FreeSpinsBonusInfo;
import com.bralevo.core.messages.api.DataResponseMessage;

public class FreeSpinsBonusResponse extends DataResponseMessage<FreeSpinsBonusInfo> {

    public FreeSpinsBonusResponse(FreeSpinsBonusInfo data) {
        super(data);
    }
}
