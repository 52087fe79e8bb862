/*
 * Base for bet-setting events that carries a silentMode flag, which stays false unless the flag
 * constructor sets it.
 */
package com.bralevo.ngm.game.common.slot.event;

import com.bralevo.game.events.Event;
import com.bralevo.game.events.Handler;

public abstract class AbstractSetBetEvent<H extends Handler> extends Event<H> {

	protected boolean silentMode;

	public AbstractSetBetEvent() {
	}

	public AbstractSetBetEvent(boolean silentMode) {
		this.silentMode = silentMode;
	}

	public boolean isSilentMode() {
		return silentMode;
	}
}
