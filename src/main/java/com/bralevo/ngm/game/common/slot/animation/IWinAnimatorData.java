/*
 * Supplies win animation sections with the round's shared context: view, configuration, game
 * state, spin result, symbol animation maps, paylines, and the panel, reel and side button
 * controllers. Each section shown here reads its data through the one instance passed to its
 * constructor.
 */
package com.bralevo.ngm.game.common.slot.animation;

import com.bralevo.game.widget.WidgetFactory;
import com.bralevo.game.widget.animation.AnimationWidget;
import com.bralevo.game.widget.slot.winlines.MultiLine;
import com.bralevo.game.widget.slot.winlines.WinRect;
import com.bralevo.ngm.game.common.slot.IDisplay;
import com.bralevo.ngm.game.common.slot.SlotGameConfiguration;
import com.bralevo.ngm.game.common.slot.model.IRoundWin;
import com.bralevo.ngm.game.common.slot.model.ISpinResult;
import com.bralevo.ngm.game.common.slot.model.Slot;
import com.bralevo.ngm.game.common.slot.state.GameState;
import com.bralevo.ngm.game.common.slot.ui.controller.IBottomPanelController;
import com.bralevo.ngm.game.common.slot.ui.controller.IReelsController;
import com.bralevo.ngm.game.common.slot.ui.controller.ISideButtonsController;
import com.bralevo.ngm.game.common.slot.ui.view.IBaseMainView;
import com.bralevo.ngm.game.common.slot.utils.SoundResolver;

import java.util.List;
import java.util.Map;

import pythagoras.i.IPoint;

public interface IWinAnimatorData {

	public IBaseMainView getView();
	
	public SlotGameConfiguration getConfiguration();
	
	public GameState getGameState();
	
	/**
	 * Sections decide from this result whether they run, for example by counting the winning slots
	 * of each round win or by checking the win range.
	 */
	public ISpinResult getSpinResult();
	
	public Map<Slot, AnimationWidget> getSpecialAnimations();
	
	public Map<Slot, AnimationWidget> getWinAnimations();
	
	public SymbolAnimator getSymbolAnimator();
	
	public List<IRoundWin> getSpecialPaylines();
	
	/**
	 * Read by index in parallel with the spin result's round wins, so both lists must keep the
	 * same order.
	 */
	public List<MultiLine> getPaylines();
	
	public ISideButtonsController getSideButtonsController();
	
	public IBottomPanelController getBottomPanelController();
	
	public IReelsController getReelsController();
	
	public WidgetFactory getWidgetFactory();
	
	public WinRect createSymbolBorder(IPoint location, MultiLine line);
	
	public IDisplay getDisplay();
	
	public SoundResolver getSoundResolver();
	
	public void prepareData(ISpinResult result);
}
