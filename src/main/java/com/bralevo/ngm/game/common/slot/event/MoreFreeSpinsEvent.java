/*
 * Carries a count of extra free spins, fired by FreeSpinsCalculator while a mode is active, and
 * hands the bare int to the handler.
 */
package com.bralevo.ngm.game.common.slot.event;

import com.bralevo.game.events.Event;

public class MoreFreeSpinsEvent extends Event<MoreFreeSpinsEvent.Handler> {

	private int moreSpinsCount;

	public Class<Handler> associatedHandler() {
		return Handler.class;
	}

	@Override
	protected void dispatch(Handler handler) {
		handler.handle(moreSpinsCount);
	}

	public MoreFreeSpinsEvent(int moreSpinsCount) {
		this.moreSpinsCount = moreSpinsCount;
	}

	public interface Handler extends com.bralevo.game.events.Handler {
		void handle(int moreSpinsCount);
	}
}
