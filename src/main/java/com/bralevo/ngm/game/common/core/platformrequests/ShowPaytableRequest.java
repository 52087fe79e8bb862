/*
 * Maps IShowPaytableRequest messages to a PaytableEvent with no payload on the event bus passed to
 * the constructor. The message body is not read past its classifier, and no reply is sent.
 */
package com.bralevo.ngm.game.common.core.platformrequests;

import com.bralevo.game.events.EventBus;
import com.bralevo.game.events.game.PaytableEvent;
import com.bralevo.ngm.messenger.api.IMessageCallback;

public class ShowPaytableRequest extends PlatformRequest {

	public ShowPaytableRequest(EventBus eventBus) {
		super(eventBus);
	}

	@Override
	public boolean checkRequestType(String message) {
		return getClassifier(message).equals(IPlatformRequest.SHOW_PAYTABLE_REQUEST);
	}

	@Override
	public void execute(String message, IMessageCallback<String> responseHandler) {
		getEventBus().fireEvent(new PaytableEvent());
	}

}
