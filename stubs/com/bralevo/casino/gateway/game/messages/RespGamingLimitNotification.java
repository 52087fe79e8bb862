// Stand-in for the maker's casino responsible gaming limit notification: the player reached a gaming limit.
package com.bralevo.casino.gateway.game.messages;

import com.bralevo.core.messages.api.ResponseMessage;

public class RespGamingLimitNotification extends ResponseMessage {
}
