/*
 * Handles messages whose classifier is ICasinoLoggedInRequest. It reads the loggedIn field of the
 * message and publishes that value on the event bus as a CasinoLoggedInEvent, and it sends no
 * reply.
 */
package com.bralevo.ngm.game.common.core.platformrequests;

import com.bralevo.game.events.EventBus;
import com.bralevo.ngm.game.common.core.platformrequests.event.CasinoLoggedInEvent;
import com.bralevo.ngm.messenger.api.IMessageCallback;
import com.bralevo.utils.json.JsonParser;

public class CasinoLoggedInRequest extends PlatformRequest {

	public CasinoLoggedInRequest(EventBus eventBus) {
		super(eventBus);
	}

	@Override
	public boolean checkRequestType(String message) {
		return getClassifier(message).equals(IPlatformRequest.CASINO_LOGGED_IN_REQUEST);
	}

	@Override
	public void execute(String message, IMessageCallback<String> responseHandler) {
		getEventBus().fireEvent(new CasinoLoggedInEvent(isLoggedIn(message)));
	}

    /**
     * This method is protected, so a subclass can override how the flag is read. It parses the
     * whole message again, separately from the parse in the classifier check.
     */
    protected boolean isLoggedIn(String message) {
        return new JsonParser(message).getObject().getBoolean("loggedIn");
    }

}
