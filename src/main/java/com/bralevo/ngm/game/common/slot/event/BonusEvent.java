/*
 * Carries a BonusMode and hands that mode, not the event, to the handler on dispatch.
 */
package com.bralevo.ngm.game.common.slot.event;

import com.bralevo.game.events.Event;
import com.bralevo.ngm.game.common.slot.state.BonusMode;

public class BonusEvent extends Event<BonusEvent.Handler> {

	private BonusMode mode;

	public Class<Handler> associatedHandler() {
		return Handler.class;
	}

	@Override
	protected void dispatch(Handler handler) {
		handler.handle(mode);
	}

	public BonusEvent(BonusMode mode) {
		this.mode = mode;
	}

	public interface Handler extends com.bralevo.game.events.Handler {
		void handle(BonusMode mode);
	}
}
