/*
 * Maps GameLogoutRequest messages to a GameLogoutEvent with no payload. The body is ignored past
 * the classifier, and nothing is sent back.
 */
package com.bralevo.ngm.game.common.core.platformrequests;

import com.bralevo.game.context.GameContext;
import com.bralevo.ngm.game.common.core.platformrequests.event.GameLogoutEvent;
import com.bralevo.ngm.messenger.api.IMessageCallback;

public class GameLogoutRequest extends PlatformRequest {

	/**
	 * Binds to the GameContext event bus when the object is constructed.
	 */
	public GameLogoutRequest() {
        super(GameContext.eventBus());
    }

	@Override
	public boolean checkRequestType(String message) {
		return getClassifier(message).equals(IPlatformRequest.GAME_LOGOUT_REQUEST);
	}

	@Override
	public void execute(String message, IMessageCallback<String> responseHandler) {
		getEventBus().fireEvent(new GameLogoutEvent());
	}

}
