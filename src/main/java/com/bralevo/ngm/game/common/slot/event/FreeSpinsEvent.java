/*
 * Carries a FreeSpinsMode, such as the one FreeSpinsCalculator creates, and hands that mode
 * directly to the handler on dispatch.
 */
package com.bralevo.ngm.game.common.slot.event;

import com.bralevo.game.events.Event;
import com.bralevo.ngm.game.common.slot.state.FreeSpinsMode;

public class FreeSpinsEvent extends Event<FreeSpinsEvent.Handler> {

	private FreeSpinsMode mode;

	public Class<Handler> associatedHandler() {
		return Handler.class;
	}

	@Override
	protected void dispatch(Handler handler) {
		handler.handle(mode);
	}

	public FreeSpinsEvent(FreeSpinsMode mode) {
		this.mode = mode;
	}

	public interface Handler extends com.bralevo.game.events.Handler {
		void handle(FreeSpinsMode mode);
	}
}
