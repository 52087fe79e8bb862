/*
 * Carries an IBet. Unlike BetChangedEvent, dispatch passes the event itself, so handlers fetch the
 * bet through getBet.
 */
package com.bralevo.ngm.game.common.slot.event;

import com.bralevo.game.events.Event;
import com.bralevo.ngm.game.common.slot.model.IBet;

public class BetMaxEvent extends Event<BetMaxEvent.Handler> {

	public Class<Handler> associatedHandler() {
		return Handler.class;
	}

    @Override
    protected void dispatch(Handler handler) {
        handler.handle(this);
    }

	private IBet bet;

	public BetMaxEvent(IBet bet) {
		this.bet = bet;
	}

	public IBet getBet() {
		return bet;
	}

	public interface Handler extends com.bralevo.game.events.Handler {
		void handle(BetMaxEvent event);
	}
}
