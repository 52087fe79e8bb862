/*
 * Carries no data; dispatch passes the event itself to the handler, which is declared through its
 * qualified nested type.
 */
package com.bralevo.ngm.game.common.slot.event;

import com.bralevo.game.events.Event;

public class StopAllAnimationsEvent extends Event<StopAllAnimationsEvent.Handler> {

	public Class<StopAllAnimationsEvent.Handler> associatedHandler() {
		return StopAllAnimationsEvent.Handler.class;
	}

	@Override
	protected void dispatch(Handler handler) {
		handler.handle(this);
	}

	public interface Handler extends com.bralevo.game.events.Handler {
		void handle(StopAllAnimationsEvent event);
	}
}
