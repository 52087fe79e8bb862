// Stand-in for the maker's casino free spins bonus error response.
package com.bralevo.casino.gateway.game.messages;

import com.bralevo.casino.common.types.game.response.FreeSpinsBonusError;
import com.bralevo.core.messages.api.DataResponseMessage;

public class FreeSpinsBonusErrorResponse extends DataResponseMessage<FreeSpinsBonusError> {

    public FreeSpinsBonusErrorResponse(FreeSpinsBonusError data) {
        super(data);
    }
}
