/*
 * Reads gameModeType from GameModeNotification messages, converts it to a UserContext.GameMode and
 * publishes it as a GameModeNotificationEvent.
 */
package com.bralevo.ngm.game.common.core.platformrequests;

import com.bralevo.game.context.GameContext;
import com.bralevo.ngm.game.common.core.platformrequests.event.GameModeNotificationEvent;
import com.bralevo.ngm.messenger.api.IMessageCallback;
import com.bralevo.utils.game.UserContext;
import com.bralevo.utils.json.JsonParser;

public class GameModeNotification extends PlatformRequest {

	public GameModeNotification() {
        super(GameContext.eventBus());
    }

	@Override
	public boolean checkRequestType(String message) {
		return getClassifier(message).equals(IPlatformRequest.GAME_MODE_NOTIFICATION);
	}

	@Override
	public void execute(String message, IMessageCallback<String> responseHandler) {
        // The text is upper-cased before Enum.valueOf, so the match ignores case. For example, abc
        // becomes ABC and must equal a constant name; otherwise valueOf throws
        // IllegalArgumentException and no event fires.
        UserContext.GameMode gameMode = UserContext.GameMode.valueOf(
            new JsonParser(message).getObject().getString("gameModeType").toUpperCase()
        );
		getEventBus().fireEvent(new GameModeNotificationEvent(gameMode));
	}

}
