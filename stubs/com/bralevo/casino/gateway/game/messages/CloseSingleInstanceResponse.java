// Stand-in for the maker's casino close-single-instance response: the other game session was closed.
package com.bralevo.casino.gateway.game.messages;

import com.bralevo.casino.common.types.game.notification.CloseSingleInstanceInfo;
import com.bralevo.core.messages.api.DataResponseMessage;

public class CloseSingleInstanceResponse extends DataResponseMessage<CloseSingleInstanceInfo> {

    public CloseSingleInstanceResponse(CloseSingleInstanceInfo data) {
        super(data);
    }
}
