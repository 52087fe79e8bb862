// Stand-in for the maker's casino free spins bonus coin size response.
package com.bralevo.casino.gateway.game.messages;

import com.bralevo.casino.common.types.game.response.FreeSpinsBonusCoinsizeInfo;
import com.bralevo.core.messages.api.DataResponseMessage;

public class FreeSpinsBonusCoinsizeResponse extends DataResponseMessage<FreeSpinsBonusCoinsizeInfo> {

    public FreeSpinsBonusCoinsizeResponse(FreeSpinsBonusCoinsizeInfo data) {
        super(data);
    }
}
