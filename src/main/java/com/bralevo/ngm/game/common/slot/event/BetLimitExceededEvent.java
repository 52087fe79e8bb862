/*
 * Carries the maximum bet limit. Dispatch passes the whole event, so handlers read the limit
 * through getMaxLimit.
 */
package com.bralevo.ngm.game.common.slot.event;

import com.bralevo.game.events.Event;

public class BetLimitExceededEvent extends Event<BetLimitExceededEvent.Handler> {

	private long maxLimit;

	public BetLimitExceededEvent(long maxLimit) {
		this.maxLimit = maxLimit;
	}

	public long getMaxLimit() {
		return maxLimit;
	}

	public Class<Handler> associatedHandler() {
		return Handler.class;
	}

	@Override
	protected void dispatch(Handler handler) {
		handler.handle(this);
	}

	public interface Handler extends com.bralevo.game.events.Handler {
		void handle(BetLimitExceededEvent event);
	}
}
