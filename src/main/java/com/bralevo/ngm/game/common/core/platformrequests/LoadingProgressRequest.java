/*
 * Answers IProgressRequest messages with the latest loading percentage. It tracks that value by
 * listening for LoadingResourceEvent on the bus from construction onward.
 */
package com.bralevo.ngm.game.common.core.platformrequests;

import com.bralevo.game.events.EventBus;
import com.bralevo.game.events.activity.LoadingResourceEvent;
import com.bralevo.game.events.activity.LoadingResourceEventHandler;
import com.bralevo.ngm.messenger.api.IMessageCallback;

public class LoadingProgressRequest extends PlatformRequest {

	/**
	 * Holds a whole number despite its double type, and stays 0.0 until the first resource event
	 * arrives.
	 */
	private double percent;

	public LoadingProgressRequest(EventBus eventBus) {
		super(eventBus);
		eventBus.addHandler(LoadingResourceEventHandler.class, new LoadingResourceEventHandler() {
			@Override
			public void resourceLoaded(LoadingResourceEvent event) {
				percent = event.getPercent().intValue();
			}
		});
	}

	@Override
	public boolean checkRequestType(String message) {
		return getClassifier(message).equals(IPlatformRequest.LOADING_PROGRESS_REQUEST);
	}

	@Override
	public void execute(String message, IMessageCallback<String> responseHandler) {
		// Concatenating a double prints a decimal point, so 42 percent is sent as progress 42.0 in
		// this hand-built reply.
		responseHandler.done("{\"classifier\": \"IProgressResponse\", \"ruid\": null, "
				+" \"progress\": "+ percent +"}");
	}

}
