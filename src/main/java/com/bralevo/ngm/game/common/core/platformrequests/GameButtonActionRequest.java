/*
 * Handles MenuButtonActionRequest messages. The id field names the pressed button and is forwarded
 * as a GameButtonActionEvent when present; a null or empty id only logs a warning.
 */
package com.bralevo.ngm.game.common.core.platformrequests;

import com.bralevo.game.events.EventBus;
import com.bralevo.ngm.game.common.core.platformrequests.event.GameButtonActionEvent;
import com.bralevo.ngm.messenger.api.IMessageCallback;
import com.bralevo.utils.json.JsonParser;
import com.bralevo.utils.log.Logger;

public class GameButtonActionRequest extends PlatformRequest {

    /**
     * This is the message key that holds the button identifier.
     */
    private final String BUTTON_ID_KEY = "id";

	public GameButtonActionRequest(EventBus eventBus) {
		super(eventBus);
	}

	@Override
	public boolean checkRequestType(String message) {
		return getClassifier(message).equals(IPlatformRequest.GAME_BUTTON_ACTION_REQUEST);
	}

	@Override
	public void execute(String message, IMessageCallback<String> responseHandler) {
        String buttonId = new JsonParser(message).getObject().getString(BUTTON_ID_KEY);
		// Because of this check, listeners only ever receive non-empty button ids.
		if (buttonId != null && !buttonId.isEmpty()) {
			getEventBus().fireEvent(new GameButtonActionEvent(buttonId));
		} else {
			Logger.warn("Cannot process GameButtonActionRequest - buttonId is not found.");
		}
	}

}
