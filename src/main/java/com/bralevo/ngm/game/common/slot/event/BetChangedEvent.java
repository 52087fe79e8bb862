/*
 * Announces a bet. On dispatch, the stored IBet is handed straight to the handler rather than
 * passing the event itself.
 */
package com.bralevo.ngm.game.common.slot.event;

import com.bralevo.game.events.Event;
import com.bralevo.ngm.game.common.slot.model.IBet;

public class BetChangedEvent extends Event<BetChangedEvent.Handler> {

	private IBet bet;

	public Class<Handler> associatedHandler() {
		return Handler.class;
	}

	public BetChangedEvent(IBet bet) {
		this.bet = bet;
	}

	@Override
	protected void dispatch(Handler handler) {
		handler.handle(bet);
	}

	public interface Handler extends com.bralevo.game.events.Handler {
		void handle(IBet bet);
	}
}
