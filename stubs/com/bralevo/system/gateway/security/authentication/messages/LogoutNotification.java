// Stand-in for the maker's casino system logout notification: the casino session ended.
package com.bralevo.system.gateway.security.authentication.messages;

import com.bralevo.core.messages.api.ResponseMessage;

public class LogoutNotification extends ResponseMessage {
}
