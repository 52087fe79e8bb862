// Stand-in for the maker's casino spin response: the reel stops of a spin.
package com.bralevo.casino.gateway.game.messages.slotgames;

import com.bralevo.casino.common.types.game.response.SpinInfo;
import com.bralevo.core.messages.api.DataResponseMessage;

public class SpinResponse extends DataResponseMessage<SpinInfo> {

    public SpinResponse(SpinInfo data) {
        super(data);
    }
}
