/*
 * Base class for platform message handlers: it stores the event bus that subclasses fire on and
 * extracts a message's classifier field.
 */
package com.bralevo.ngm.game.common.core.platformrequests;

import com.bralevo.game.events.EventBus;
import com.bralevo.utils.json.JsonParser;

public abstract class PlatformRequest implements IRequest {

	private final EventBus eventBus;

	public PlatformRequest(EventBus eventBus) {
		this.eventBus = eventBus;
	}

	/**
	 * Parses the whole message on every call, and execute methods that read other fields parse it
	 * again.
	 */
	protected String getClassifier(String message) {
		return new JsonParser(message).getObject().getString("classifier");
	}

	public EventBus getEventBus() {
		return eventBus;
	}

}
