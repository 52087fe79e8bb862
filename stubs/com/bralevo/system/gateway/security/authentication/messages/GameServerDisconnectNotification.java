// Stand-in for the maker's casino system game server disconnect notification: the game session was closed.
package com.bralevo.system.gateway.security.authentication.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.api.security.authentication.GameServerDisconnectInfo;

public class GameServerDisconnectNotification extends DataResponseMessage<GameServerDisconnectInfo> {

    public GameServerDisconnectNotification(GameServerDisconnectInfo data) {
        super(data);
    }
}
