/*
 * Animates the scatter symbol and is active only before free spins or extra free spins, and only
 * when the parent check also passes. Instead of the inherited message choice, it always shows the
 * free-games message and hides the win panel.
 */
package com.bralevo.ngm.game.common.slot.animation;

import com.bralevo.ngm.game.common.slot.ui.controller.BottomPanelController;

public class FreeSpinsSymbolsAnimation extends FeatureSymbolAnimation {

	public FreeSpinsSymbolsAnimation(IWinAnimatorData data) {
		super(data, data.getConfiguration().getScatterSymbolId());
	}

	@Override
	public boolean isActive() {
		return (winData.getGameState().isBeforeFreeSpins() || winData.getGameState().isBeforeMoreFreeSpins()) && super.isActive();
	}
	
	@Override
	protected void switchMsg() {
		winData.getBottomPanelController().switchToMsg(BottomPanelController.PanelState.START_FREEGAMES);
		winData.getBottomPanelController().hideWinPanel();
	}

}
