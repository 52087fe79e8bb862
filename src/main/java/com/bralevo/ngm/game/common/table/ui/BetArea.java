/*
 * Couples one betting spot's limits with its on-screen view and the chip stack placed in it.
 * addBet, clearBet and rebet each change the stack and end in update, which refreshes the chips,
 * dims a stake under the minimum and shows or hides the amount label. saveBet snapshots the stack
 * so that rebet can restore it and showLastBet can display it. Subclasses reposition labels in
 * updateLayout.
 */
package com.bralevo.ngm.game.common.table.ui;

import com.bralevo.game.context.GameContext;
import com.bralevo.ngm.game.common.core.CommonConsts;
import com.bralevo.ngm.game.common.table.TableGameConfiguration;
import com.bralevo.ngm.game.common.table.model.BetLimits;
import com.bralevo.ngm.game.common.table.ui.widget.ChipStack;
import com.bralevo.utils.game.UserContext;
import com.bralevo.utils.i18n.MoneyFormatter;

import java.util.Collections;
import java.util.List;

public class BetArea {

	protected BetLimits limits;
	protected BetView view;

	protected int lastBet;
	protected List<Integer> lastGoldenChips;
	
	protected int lastRegularBet;

	protected ChipStack chips;
	
	protected MoneyFormatter moneyFormatter;
	protected TableGameConfiguration config;

	/**
	 * Reads the user context and configuration from GameContext, so both must be registered first.
	 * The chip stack is anchored at the area's origin and scaled to the placed-chip scale.
	 */
	public BetArea(BetLimits limits, BetView view) {
		this.limits = limits;
		this.view = view;
		this.moneyFormatter = ((UserContext)GameContext.get("userContext")).getMoneyFormatter();
		this.config = GameContext.get(CommonConsts.Key.CONFIGURATION);
		this.lastGoldenChips = Collections.emptyList();
		chips = new ChipStack();
		chips.setPosition(view.getArea().originX(), view.getArea().originY());
		chips.setScale(config.getChips().getPlacedChipScale(), config.getChips().getPlacedChipScale());
		view.getArea().addChild(chips);
	}

	public ChipStack getChips() {
		return chips;
	}

	public int getLastBet() {
		return lastBet;
	}
	
	public int getLastRegularBet() {
		return lastRegularBet;
	}

	public List<Integer> getLastGoldenChips() {
		return lastGoldenChips;
	}

	/**
	 * Keeps the total, the regular part and the golden chips separately, because rebet restores
	 * the regular value and the golden chips on their own. The total only feeds the last-bet
	 * label.
	 */
	public void saveBet() {
		lastBet = chips.getValue();
		lastRegularBet = chips.getRegularValue();
		lastGoldenChips = chips.getGoldenChips();
		if (view.getLastbetValue() != null) {
			view.getLastbetValue().setValue(moneyFormatter.formatAmount(lastBet));
		}
	}

	public void addBet(int bet) {
		chips.addRegular(bet, false);
		update();
	}

	public void clearBet() {
		chips.clear();
		update();
	}

	public void update() {
		int bet = chips.getValue();
		chips.updateView();
		// A stake above zero but below the minimum uses the configured low-bet alpha. For a
		// minimum of 10, a stake of 5 is dimmed, while 0 and 10 stay fully opaque.
		chips.setAlpha(bet > 0 && bet < limits.getMin() ? config.getChips().getLowBetAlpha() : 1f);
		if (bet > 0) {
			view.getBetValue().setValue(moneyFormatter.formatAmount(bet));
			view.getBetValue().setVisible(true);
			updateLayout();
		} else {
			view.getBetValue().setVisible(false);
		}
	}

	/**
	 * Hook run after a visible amount or last-bet label changes; it does nothing here.
	 */
	protected void updateLayout() {
	}

	public int getValue() {
		return chips.getValue();
	}
	
	public boolean isEmpty() {
		return chips.getValue() == 0;
	}

	/**
	 * Shows nothing until saveBet has stored a positive total, and skips any last-bet label the
	 * view lacks.
	 */
	public void showLastBet() {
		if (lastBet > 0) {
			if (view.getLastbetLabel() != null) {
				view.getLastbetLabel().setVisible(true);
			}
			if (view.getLastbetValue() != null) {
				view.getLastbetValue().setVisible(true);
			}
			updateLayout();
		}
	}

	public void hideLastBet() {
		if (view.getLastbetLabel() != null) {
			view.getLastbetLabel().setVisible(false);
		}
		if (view.getLastbetValue() != null) {
			view.getLastbetValue().setVisible(false);
		}
	}

	public void rebet() {
		chips.setRegularValue(lastRegularBet, false);
		chips.setGoldenChips(lastGoldenChips, false);
		update();
	}

	public void setEnabled(boolean enabled) {
		view.getArea().setInteractive(enabled);
	}
	
	public BetLimits getLimits() {
		return limits;
	}
	
	public BetView getView() {
		return view;
	}
}
