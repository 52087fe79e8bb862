/*
 * Runs the feature-symbol section for the configured bonus symbol, only when a bonus follows; its
 * message switch shows the start-bonus prompt and hides the win panel.
 */
package com.bralevo.ngm.game.common.slot.animation;

import com.bralevo.ngm.game.common.slot.ui.controller.BottomPanelController;

public class BonusSymbolsAnimation extends FeatureSymbolAnimation {
	
	public BonusSymbolsAnimation(IWinAnimatorData data) {
		super(data, data.getConfiguration().getBonusSymbolId());
	}
	
	@Override
	public boolean isActive() {
		// The base check also requires the configuration to give a non-null bonus symbol id.
		return winData.getGameState().isBeforeBonus() && super.isActive();
	}

	@Override
	protected void switchMsg() {
		winData.getBottomPanelController().switchToMsg(BottomPanelController.PanelState.START_BONUS);
		winData.getBottomPanelController().hideWinPanel();
	}
	
}
