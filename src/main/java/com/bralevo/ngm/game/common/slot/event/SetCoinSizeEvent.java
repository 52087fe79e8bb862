/*
 * Carries a coin size together with the inherited silentMode flag. Dispatch passes the event
 * itself, so handlers read both values through their getters.
 */
package com.bralevo.ngm.game.common.slot.event;

public class SetCoinSizeEvent extends AbstractSetBetEvent<SetCoinSizeEvent.Handler> {

	private int coinSize;

	public Class<Handler> associatedHandler() {
		return Handler.class;
	}

	@Override
	protected void dispatch(Handler handler) {
		handler.handle(this);
	}

	public SetCoinSizeEvent(int coinSize) {
		// The single-argument form is never silent.
		this(coinSize, false);
	}

	public SetCoinSizeEvent(int coinSize, boolean silentMode) {
		super(silentMode);
		this.coinSize = coinSize;
	}

	public int getCoinSize() {
		return coinSize;
	}

	public interface Handler extends com.bralevo.game.events.Handler {
		void handle(SetCoinSizeEvent event);
	}
}
