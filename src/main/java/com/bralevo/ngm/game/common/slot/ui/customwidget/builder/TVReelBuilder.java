/*
 * Creates TVReelWidget reels from a TVReel model. Symbol width and height come from the Jmm
 * variables, the symbol list from the Jmm itself and the timer from the game context, so only the
 * Jmm variant of build yields a reel.
 */
package com.bralevo.ngm.game.common.slot.ui.customwidget.builder;

import com.bralevo.game.context.GameContext;
import com.bralevo.game.widget.IBuilderWidget;
import com.bralevo.game.widget.WidgetFactory;
import com.bralevo.game.widget.slot.reel.IReel;
import com.bralevo.game.widget.slot.reel.JmmReelConfig;
import com.bralevo.ngm.core.jmm.model.Jmm;
import com.bralevo.ngm.core.jmm.model.scene.Symbol;
import com.bralevo.ngm.core.jmm.model.scene.UIObject;
import com.bralevo.ngm.game.common.slot.ui.customwidget.TVReelWidget;
import com.bralevo.ngm.game.common.slot.ui.customwidget.model.TVReel;
import com.bralevo.ngm.game.common.slot.utils.LineGenerator;

import java.util.ArrayList;

public class TVReelBuilder implements IBuilderWidget<IReel> {

	@Override
	public IReel build(UIObject uiObject) {
		// Without a Jmm there are no symbol sizes or symbols, and this variant returns null.
		return null;
	}

	@Override
	public IReel build(UIObject uiObject, Jmm jmm) {
		// Both size variables are read with getInt under the LineGenerator keys, so the Jmm must
		// define them.
		return buildTVReel((TVReel) uiObject, jmm.getVariables().getInt(LineGenerator.REELS_SYMBOL_WIDTH), jmm.getVariables().getInt(LineGenerator.REELS_SYMBOL_HEIGHT), jmm.getSymbols());
	}

	public Class<TVReel> getType() {
		return TVReel.class;
	}

	private IReel buildTVReel(TVReel jmmTVReel, int symbolWidth, int symbolHeight, ArrayList<Symbol> symbols) {
		// The reel config combines the model's ui set with the Jmm symbol size and symbols; the
		// reel's sequence and slices come from this config.
		JmmReelConfig reelConfig = new JmmReelConfig(jmmTVReel.getUiSet(), symbolWidth, symbolHeight, 1, symbols);
		IReel reel = new TVReelWidget(jmmTVReel, reelConfig, GameContext.timer());
		// Base properties from the model are applied after construction, onto the reel as
		// returned.
		WidgetFactory.setBaseProperties(reel, jmmTVReel);
		return reel;
	}

}
