/*
 * Forwards ISetGameBalanceRequest messages as a SetGameBalanceEvent built from the amount field.
 */
package com.bralevo.ngm.game.common.core.platformrequests;

import com.bralevo.game.events.EventBus;
import com.bralevo.ngm.game.common.core.platformrequests.event.SetGameBalanceEvent;
import com.bralevo.ngm.messenger.api.IMessageCallback;
import com.bralevo.utils.json.JsonObject;
import com.bralevo.utils.json.JsonParser;

public class SetGameBalanceRequest extends PlatformRequest {

	public SetGameBalanceRequest(EventBus eventBus) {
		super(eventBus);
	}

	@Override
	public boolean checkRequestType(String message) {
		return getClassifier(message).equals(IPlatformRequest.SET_GAME_BALANCE_REQUEST);
	}

	@Override
	public void execute(String message, IMessageCallback<String> responseHandler) {
		JsonObject jsonObject = new JsonParser(message).getObject();
		// The cast to long drops any fraction toward zero, so 12.9 becomes 12 and -3.7 becomes -3.
		// Values outside the long range clamp to its limits, and NaN becomes 0.
		getEventBus().fireEvent(new SetGameBalanceEvent((long)jsonObject.getDouble("amount")));
	}

}
