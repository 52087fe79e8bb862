// Stand-in for the maker's casino free spins bonus coin size error response.
package com.bralevo.casino.gateway.game.messages;

import com.bralevo.casino.common.types.game.response.FreeSpinsBonusError;
import com.bralevo.core.messages.api.DataResponseMessage;

public class FreeSpinsBonusCoinsizeErrorResponse extends DataResponseMessage<FreeSpinsBonusError> {

    public FreeSpinsBonusCoinsizeErrorResponse(FreeSpinsBonusError data) {
        super(data);
    }
}
