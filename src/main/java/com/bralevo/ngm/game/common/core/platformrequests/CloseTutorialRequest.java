/*
 * Forwards CloseTutorialRequest messages as a CloseTutorialEvent that carries the platform's
 * response handler. Replying is left to whichever listener handles the event, and execute never
 * calls the handler itself.
 */
package com.bralevo.ngm.game.common.core.platformrequests;

import com.bralevo.game.events.EventBus;
import com.bralevo.ngm.game.common.core.platformrequests.event.CloseTutorialEvent;
import com.bralevo.ngm.messenger.api.IMessageCallback;

public class CloseTutorialRequest extends PlatformRequest {

	public CloseTutorialRequest(EventBus eventBus) {
		super(eventBus);
	}

	@Override
	public boolean checkRequestType(String message) {
		return getClassifier(message).equals(IPlatformRequest.CLOSE_TUTORIAL_REQUEST);
	}

	@Override
	public void execute(String message, IMessageCallback<String> responseHandler) {
		getEventBus().fireEvent(new CloseTutorialEvent(responseHandler));
	}

}
