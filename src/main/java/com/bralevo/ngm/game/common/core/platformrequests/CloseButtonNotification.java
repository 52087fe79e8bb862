/*
 * Turns the CloseGamePageNotification classifier into a CloseButtonEvent that carries no data. The
 * message body is not read past its classifier, and no reply is sent.
 */
package com.bralevo.ngm.game.common.core.platformrequests;

import com.bralevo.game.context.GameContext;
import com.bralevo.ngm.game.common.core.platformrequests.event.CloseButtonEvent;
import com.bralevo.ngm.messenger.api.IMessageCallback;

public class CloseButtonNotification extends PlatformRequest {

	/**
	 * The bus comes from GameContext at construction time, not from the caller.
	 */
	public CloseButtonNotification() {
        super(GameContext.eventBus());
    }

	@Override
	public boolean checkRequestType(String message) {
		return getClassifier(message).equals(IPlatformRequest.CLOSE_BUTTON_NOTIFICATION);
	}

	@Override
	public void execute(String message, IMessageCallback<String> responseHandler) {
		getEventBus().fireEvent(new CloseButtonEvent());
	}

}
