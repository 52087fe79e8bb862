/*
 * Carries the minimum bet limit. Dispatch passes the whole event, so handlers read the limit
 * through getMinLimit.
 */
package com.bralevo.ngm.game.common.slot.event;

import com.bralevo.game.events.Event;

public class BetLimitTooLowEvent extends Event<BetLimitTooLowEvent.Handler> {

	private long minLimit;

	public BetLimitTooLowEvent(long minLimit) {
		this.minLimit = minLimit;
	}

	public long getMinLimit() {
		return minLimit;
	}

	public Class<Handler> associatedHandler() {
		return Handler.class;
	}

	@Override
	protected void dispatch(Handler handler) {
		handler.handle(this);
	}

	public interface Handler extends com.bralevo.game.events.Handler {
		void handle(BetLimitTooLowEvent event);
	}

}
