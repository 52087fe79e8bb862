/*
 * Jackpot section, active while the game state is jackpot. It announces a JackpotEvent, waits for
 * a JackpotEndEvent, and then finishes and runs the next section.
 */
package com.bralevo.ngm.game.common.slot.animation;

import com.bralevo.game.context.GameContext;
import com.bralevo.ngm.game.common.slot.event.JackpotEndEvent;
import com.bralevo.ngm.game.common.slot.event.JackpotEvent;
import com.bralevo.utils.concurrent.HandlerRegistration;

public class MarvelJackpotAnimation extends WinAnimationSection {
	
	protected HandlerRegistration handlerReg;

	public MarvelJackpotAnimation(IWinAnimatorData data) {
		super(data);
	}
	
	@Override
	public boolean isActive() {
		return winData.getGameState().isJackpot();
	}

	@Override
	protected void startAnimation() {
		super.startAnimation();
		
		// Registered before the event is fired, so an end event sent straight back in reply is not
		// missed.
		handlerReg = GameContext.eventBus().addHandler(JackpotEndEvent.Handler.class, new JackpotEndEvent.Handler(){

			@Override
			public void handle(JackpotEndEvent event) {
				finishAnimation();
				runNext();
			}
		});
		GameContext.eventBus().fireEvent(new JackpotEvent());
	}
	
	@Override
	protected void finishAnimation() {
		// Removing the handler first keeps later end events from finishing or advancing this
		// section again.
		handlerReg.removeHandler();
		super.finishAnimation();
	}
}
