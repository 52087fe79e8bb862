/*
 * Carries a ReSpinMode and hands the mode, not the event, to the handler on dispatch.
 */
package com.bralevo.ngm.game.common.slot.event;

import com.bralevo.game.events.Event;
import com.bralevo.ngm.game.common.slot.state.ReSpinMode;

public class ReSpinEvent extends Event<ReSpinEvent.Handler> {

	private ReSpinMode mode;

	public Class<Handler> associatedHandler() {
		return Handler.class;
	}

	@Override
	protected void dispatch(Handler handler) {
		handler.handle(mode);
	}

	public ReSpinEvent(ReSpinMode mode) {
		this.mode = mode;
	}

	public interface Handler extends com.bralevo.game.events.Handler {
		void handle(ReSpinMode mode);
	}
}
