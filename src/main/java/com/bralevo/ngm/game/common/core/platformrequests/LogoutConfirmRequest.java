/*
 * Passes LogoutConfirmRequest messages on as a LogoutConfirmEvent that holds the response handler,
 * leaving the reply to the event's listener. Execute never calls the handler itself.
 */
package com.bralevo.ngm.game.common.core.platformrequests;

import com.bralevo.game.events.EventBus;
import com.bralevo.ngm.game.common.core.platformrequests.event.LogoutConfirmEvent;
import com.bralevo.ngm.messenger.api.IMessageCallback;

public class LogoutConfirmRequest extends PlatformRequest {

	public LogoutConfirmRequest(EventBus eventBus) {
		super(eventBus);
	}

	@Override
	public boolean checkRequestType(String message) {
		return getClassifier(message).equals(IPlatformRequest.LOGOUT_CONFIRM_REQUEST);
	}

	@Override
	public void execute(String message, IMessageCallback<String> responseHandler) {
		getEventBus().fireEvent(new LogoutConfirmEvent(responseHandler));
	}

}
