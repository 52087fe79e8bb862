/*
 * Provides a win animator that is itself a section of the win-animation chain. prepare feeds the
 * spin result into the shared win data, and the finish action runs a handler set by the caller
 * once that action is reached.
 */
package com.bralevo.ngm.game.common.slot.animation;

import com.bralevo.ngm.game.common.slot.model.ISpinResult;

public abstract class AbstractWinAnimator extends WinAnimationSection {
	
	/**
	 * finishHandler is read when the action runs, not when it is built, so a handler set later by
	 * setFinishHandler is the one called; a null handler makes this step do nothing.
	 */
	protected ActionSection finishAction = new ActionSection(new Runnable() {
		
		@Override
		public void run() {
			if (finishHandler != null) {
				finishHandler.run();
			}
		}
		
	});
	
	protected Runnable finishHandler;
	
	public AbstractWinAnimator(IWinAnimatorData data) {
		super(data);
	}
	
	public void prepare(ISpinResult spinResult) {
		winData.prepareData(spinResult);
	}
	
	public void setFinishHandler(Runnable finishHandler) {
		this.finishHandler = finishHandler;
	}

	@Override
	public boolean isActive() {
		return false;
	}
	
}
