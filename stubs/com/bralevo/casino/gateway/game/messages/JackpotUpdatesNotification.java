// Stand-in for the maker's casino jackpot updates notification.
package com.bralevo.casino.gateway.game.messages;

import com.bralevo.casino.common.types.game.response.JackpotUpdateInfo;
import com.bralevo.core.messages.api.DataResponseMessage;

public class JackpotUpdatesNotification extends DataResponseMessage<JackpotUpdateInfo> {

    public JackpotUpdatesNotification(JackpotUpdateInfo data) {
        super(data);
    }
}
