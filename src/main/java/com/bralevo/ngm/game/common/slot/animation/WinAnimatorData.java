/*
 * Collects, for each spin result, the widgets that the win presentation draws: one bordered
 * payline per round win, symbol animations for winning slots, and merged "special" paylines with
 * their own animations for symbols whose win reaches a configured count. prepareData must run
 * before the getters are read. It clears and refills the four shared collections, building the
 * ordinary wins first and then the special ones. Services are taken from GameContext once at
 * construction, and slot size is measured from the first reel. Locked reels get a whole-reel
 * border and no symbol animation, unless the configuration asks to animate them.
 */
package com.bralevo.ngm.game.common.slot.animation;

import com.bralevo.game.context.GameContext;
import com.bralevo.game.widget.WidgetFactory;
import com.bralevo.game.widget.animation.AnimationWidget;
import com.bralevo.game.widget.slot.winlines.MultiLine;
import com.bralevo.game.widget.slot.winlines.WinRect;
import com.bralevo.ngm.game.common.core.CommonConsts;
import com.bralevo.ngm.game.common.slot.IDisplay;
import com.bralevo.ngm.game.common.slot.SlotGameConfiguration;
import com.bralevo.ngm.game.common.slot.engine.SlotEngine;
import com.bralevo.ngm.game.common.slot.model.IRoundWin;
import com.bralevo.ngm.game.common.slot.model.ISpinResult;
import com.bralevo.ngm.game.common.slot.model.RoundWin;
import com.bralevo.ngm.game.common.slot.model.Slot;
import com.bralevo.ngm.game.common.slot.model.Symbol;
import com.bralevo.ngm.game.common.slot.model.SymbolAnimation;
import com.bralevo.ngm.game.common.slot.state.GameState;
import com.bralevo.ngm.game.common.slot.ui.controller.IBottomPanelController;
import com.bralevo.ngm.game.common.slot.ui.controller.IReelsController;
import com.bralevo.ngm.game.common.slot.ui.controller.ISideButtonsController;
import com.bralevo.ngm.game.common.slot.ui.view.IBaseMainView;
import com.bralevo.ngm.game.common.slot.utils.SoundResolver;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import pythagoras.i.IPoint;

public class WinAnimatorData implements IWinAnimatorData {
	
	protected IBaseMainView 			view;
	protected IBottomPanelController 	bottomPanelController;
	protected ISideButtonsController 	sideButtonsController;
	protected IReelsController 			reelsController;
	protected SymbolAnimator 			symbolAnimator;
	protected SlotGameConfiguration		configuration;
	protected WidgetFactory 			widgetFactory;
	protected GameState 				gameState;
	protected SoundResolver				soundResolver;
	protected IDisplay					display;
	
	protected List<MultiLine> 			paylines;
	protected List<IRoundWin> 			specialPaylines;
	
	/**
	 * Keyed by slot, so each slot holds at most one animation; a later win on the wild symbol
	 * replaces the entry an earlier win made.
	 */
	protected Map<Slot, AnimationWidget>winAnimations;
	protected Map<Slot, AnimationWidget>specialAnimations;
	
	protected ISpinResult 				spinResult;
	protected Collection<Integer>		lockedReels;
	
	protected int slotWidth;
	protected int slotHeight;
	
	public WinAnimatorData(IBaseMainView view,
						   IBottomPanelController bottomPanelController,
						   ISideButtonsController sideButtonsController,
						   IReelsController reelsController,
						   SymbolAnimator symbolAnimator) {
		this.view = view;
		this.bottomPanelController = bottomPanelController;
		this.sideButtonsController = sideButtonsController;
		this.reelsController = reelsController;
		this.symbolAnimator = symbolAnimator;
		
		configuration = GameContext.get(CommonConsts.Key.CONFIGURATION);
		widgetFactory = GameContext.get("gameWidgetFactory");
		gameState = GameContext.get(CommonConsts.Key.GAME_STATE);
		soundResolver = GameContext.get(CommonConsts.Key.SOUND_RESOLVER);
		display = ((SlotEngine)GameContext.get(CommonConsts.Key.ENGINE)).getDisplay();
		
		paylines = new ArrayList<MultiLine>();
		specialPaylines = new ArrayList<IRoundWin>();
		winAnimations = new HashMap<Slot, AnimationWidget>();
		specialAnimations = new HashMap<Slot, AnimationWidget>();
		
		slotWidth = view.reels().get(0).width();
		// Slot height is the first reel's height split evenly across the display rows. For
		// example, a 600 px reel with 3 rows gives 200. Integer division drops any remainder.
		slotHeight = view.reels().get(0).height() / display.getHeight();
	}

	@Override
	public void prepareData(ISpinResult spinResult) {
		this.spinResult = spinResult;
		
		// getLockedReels is read twice. A null result becomes an empty list, so the later contains
		// checks need no null test.
		lockedReels = (reelsController.getLockedReels() != null) ? reelsController.getLockedReels() : Collections.<Integer>emptyList();
		
		// Cleared on every call, so a second prepareData does not keep the previous spin's lines
		// and animations.
		paylines.clear();
		specialPaylines.clear();
		winAnimations.clear();
		specialAnimations.clear();
		
		prepareWinAnimation();
		prepareSpecialAnimation();
	}
	
	/**
	 * Adds exactly one MultiLine per round win, in getRoundWins order. Index i of paylines
	 * therefore belongs to round win i, which WinLineAnimation relies on when it reads both lists
	 * with the same index.
	 */
	protected void prepareWinAnimation() {
		for (int index = 0; index < spinResult.getRoundWins().size(); index++) {
			IRoundWin win = spinResult.getRoundWins().get(index);
			
			List<Slot> slots = win.getWinningSlots();
			
			MultiLine paylineImg;
			
			// Payline numbers are 1-based. A win on payline 3 takes configured line index 2.
			if (win.getPayline() != null && win.getPayline().getNumber() > 0) {
				paylineImg = configuration.getLines().get(win.getPayline().getNumber() - 1);
			} else {
				// A win without a numbered payline gets an empty line styled like configured index
				// 15 when more than 15 lines exist, otherwise like index 0. Only thickness, colour
				// and gradient are copied.
				MultiLine line;
				if (configuration.getLines().size() > 15) {
					line = configuration.getLines().get(15);
				} else {
					line = configuration.getLines().get(0);
				}
				
				paylineImg = new MultiLine() {};
				paylineImg.setThickness(line.getThickness());
				paylineImg.setColor(line.getColor());
				paylineImg.setGradient(line.hasGradient());
			}
			
			createSymbolAnimations(win, slots);
			
			// The drawn line carries one border rect per winning slot, built with the same
			// thickness as the line.
			MultiLine lineWithBorderWidget = new MultiLine(paylineImg, createLineBorders(slots, paylineImg));
			paylines.add(lineWithBorderWidget);
		}
	}
	
	protected void createSymbolAnimations(IRoundWin win, List<Slot> slots) {
		// A game with no wild takes an id no symbol has.
		int wildId = configuration.getWildSymbolId() != null ? configuration.getWildSymbolId() : -1;
		// Symbols Animation
		for (Slot slot : slots) {
			// Slots on locked reels stay unanimated unless isAnimateLockedReels is set.
			if (lockedReels.contains(slot.getX()) && !configuration.isAnimateLockedReels()) continue;
			
			// A slot already animated by an earlier win keeps that animation. The exception is a
			// win paying on the wild symbol, which overwrites it.
			if (winAnimations.containsKey((slot)) && win.getPayout().getSymbolId() != wildId) continue;
			
			int uiId = display.getSymbolUIId(slot);
			int payoutId = display.getSymbolPayoutId(slot);
			
			SymbolAnimation animations = configuration.getSymbolAnimations().get(uiId);
			
			if (animations != null) {
				String animationId = null;

				// A wild standing in for another symbol, such as a wild inside a line of three
				// cherries, uses the substitute animation when one is configured. Every other case
				// uses the plain win animation.
				if (payoutId == wildId
						&& win.getPayout().getSymbolId() != wildId
						&& animations.getSubstituteAnimation() != null) {
					animationId = animations.getSubstituteAnimation();
				} else {
					animationId = animations.getWinAnimation();
				}
				
				// With no animation id configured, the slot gets no entry in winAnimations.
				if (animationId != null) {
					AnimationWidget animation = symbolAnimator.getSymbolAnimation(uiId, animationId, slot);
					winAnimations.put(slot, animation);
				}
			}
		}
	}

	protected List<WinRect> createLineBorders(List<Slot> slots, MultiLine paylineImg) {
		List<WinRect> borderWidgets = new ArrayList<WinRect>(slots.size());
		
		for (Slot slot : slots) {
			// On a locked, non-animated reel the border is built from the reel's row 0 position
			// and spans the whole reel, instead of framing the single slot.
			if (lockedReels.contains(slot.getX()) && !configuration.isAnimateLockedReels()) {
				borderWidgets.add(createReelBorder(symbolAnimator.getSlotPos(new Slot(slot.getX(), 0)), paylineImg));
			} else {
				borderWidgets.add(createSymbolBorder(symbolAnimator.getSlotPos(slot), paylineImg));
			}
		}
		
		return borderWidgets;
	}
	
	@Override
	public WinRect createSymbolBorder(IPoint pos, MultiLine paylineImg) {
		// Coordinates are made relative to the pay-lines plane and widened by the line thickness.
		// For thickness 5 and slot width 100, x moves left by 2, then by 1 more because 5 is odd,
		// and width becomes 105. The rect therefore sticks out 3 px on the left and 2 px on the
		// right.
		int x = pos.x() - getView().payLinesPlane().x() - paylineImg.getThickness() / 2;
		int y = pos.y() - getView().payLinesPlane().y();
		int width = slotWidth + paylineImg.getThickness();
		
		if (paylineImg.getThickness() % 2 == 1) {
			x--;
		}
		
		return new WinRect(x, y, width, slotHeight);
	}

	protected WinRect createReelBorder(IPoint pos, MultiLine paylineImg) {
		int x = pos.x() - getView().payLinesPlane().x() - paylineImg.getThickness() / 2;
		int y = pos.y() - getView().payLinesPlane().y();
		int width = slotWidth + paylineImg.getThickness();
		
		if (paylineImg.getThickness() % 2 == 1) {
			x--;
		}
		
		// Same horizontal rule as createSymbolBorder, but the height covers every display row.
		return new WinRect(x, y, width, slotHeight * display.getHeight());
	}

	protected void prepareSpecialAnimation() {
		createSpecialPaylines();
		createSpecialAnimations();
	}

	/**
	 * Groups qualifying line wins by symbol in a TreeMap ordered by symbol group and then payout
	 * id. The special paylines therefore come out in that order, not in round-win order.
	 */
	protected void createSpecialPaylines() {
		Map<Symbol, List<IRoundWin>> resultMap = new TreeMap<Symbol, List<IRoundWin>>(new Comparator<Symbol>() {
			@Override
			public int compare(Symbol s1, Symbol s2) {
				int result = s1.getGroup().compareTo(s2.getGroup());
				if (result == 0) {
					result = s1.getPayoutId().compareTo(s2.getPayoutId());
				}
				return result;
			}
		});
		
		for (IRoundWin win : spinResult.getRoundWins()) {
			// Only wins on a numbered payline can become special; scatter-style wins without a
			// line are skipped.
			if (win.getPayline() == null || win.getPayline().getNumber() <= 0) continue;
			
			int payoutId = win.getPayout().getSymbolId();
			Integer quantity = configuration.getSpecSymbolCombinations().get(payoutId);

			// A win qualifies when its symbol count reaches the configured count for that payout
			// id. For example, with 3 configured, a 4-symbol win qualifies and a 2-symbol win does
			// not.
			if (quantity != null && win.getPayout().getSymbolCount() >= quantity) {
				Symbol symbol = getSymbol(payoutId);

				List<IRoundWin> list = resultMap.get(symbol);
				if (list == null) {
					list = new ArrayList<IRoundWin>();
					resultMap.put(symbol, list);
				}

				list.add(win);
			}
		}
		
		for (Symbol symbol : resultMap.keySet()) {
			List<IRoundWin> symbolWins = resultMap.get(symbol);
			List<Slot> slots = new ArrayList<>();
			
			for (IRoundWin symbolWin : symbolWins) {
				for (Slot slot : symbolWin.getWinningSlots()) {
					// Slots shared by several wins of the same symbol are kept once, and slots on
					// locked reels are dropped unless they are configured to animate.
					if (!slots.contains(slot) && (!lockedReels.contains(slot.getX()) || configuration.isAnimateLockedReels())) {
						slots.add(slot);
					}
				}
			}
			
			IRoundWin baseWin = symbolWins.get(0);
			// The merged win has no payline and a win amount of 0, and it reuses the payout of the
			// group's first win.
			IRoundWin win = new RoundWin(null, slots, baseWin.getPayout(), 0L);
			specialPaylines.add(win);
		}
	}
	
	/**
	 * Gives each slot of each special payline one animation. A slot present in two special
	 * paylines keeps the later one.
	 */
	protected void createSpecialAnimations() {
		for (IRoundWin win : specialPaylines) {
			for (Slot slot : win.getWinningSlots()) {
				int uiId = display.getSymbolUIId(slot);
				SymbolAnimation animations = configuration.getSymbolAnimations().get(uiId);
				
				if (animations != null) {
					String specialAnimation;
					
					// Uses the special animation when one is configured, otherwise the ordinary
					// win animation.
					if (animations.getSpecialAnimation() != null) {
						specialAnimation = animations.getSpecialAnimation();
					} else {
						specialAnimation = animations.getWinAnimation();
					}
					if (specialAnimation != null) {
						IPoint pos = symbolAnimator.getSlotPos(slot);
						AnimationWidget animation = symbolAnimator.getSymbolAnimation(uiId, specialAnimation, slot);
						// Special animations are placed explicitly at the slot position taken from
						// symbolAnimator.
						animation.setPosition(pos.x(), pos.y());
						specialAnimations.put(slot, animation);
					}
				}
			}
		}
	}

	/**
	 * Linear search over the configured symbols for a matching payout id. Returns the first match,
	 * or null when there is none.
	 */
	protected Symbol getSymbol(Integer payoutId) {
		for (Symbol symbol : getConfiguration().getSymbols().values()) {
			if (symbol.getPayoutId().intValue() == payoutId.intValue()) {
				return symbol;
			}
		}
		
		return null;
	}

	@Override
	public Map<Slot, AnimationWidget> getWinAnimations() {
		return winAnimations;
	}

	@Override
	public Map<Slot, AnimationWidget> getSpecialAnimations() {
		return specialAnimations;
	}
	
	@Override
	public List<MultiLine> getPaylines() {
		return paylines;
	}
	
	@Override
	public List<IRoundWin> getSpecialPaylines() {
		return specialPaylines;
	}
	
	@Override
	public ISpinResult getSpinResult() {
		return spinResult;
	}
	
	@Override
	public SlotGameConfiguration getConfiguration() {
		return configuration;
	}
	
	@Override
	public GameState getGameState() {
		return gameState;
	}
	
	@Override
	public IBottomPanelController getBottomPanelController() {
		return bottomPanelController;
	}
	
	@Override
	public ISideButtonsController getSideButtonsController() {
		return sideButtonsController;
	}
	
	@Override
	public IReelsController getReelsController() {
		return reelsController;
	}

	@Override
	public SoundResolver getSoundResolver() {
		return soundResolver;
	}

	@Override
	public IBaseMainView getView() {
		return view;
	}
	
	@Override
	public WidgetFactory getWidgetFactory() {
		return widgetFactory;
	}
	
	@Override
	public SymbolAnimator getSymbolAnimator() {
		return symbolAnimator;
	}

	@Override
	public IDisplay getDisplay() {
		return display;
	}
}
