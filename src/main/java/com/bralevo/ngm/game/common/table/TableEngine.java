/*
 * Answers questions about a table game's list of bet areas: whether any hold a bet, whether any
 * held one in the last round, and whether any sit below their minimum. It also checks the player's
 * balance against a total, firing an insufficient-balance event when the balance is short. It can
 * also show, hide or save each area's last bet.
 */
package com.bralevo.ngm.game.common.table;

import com.bralevo.game.context.GameContext;
import com.bralevo.game.events.game.InsufficientBalanceEvent;
import com.bralevo.ngm.game.common.core.CommonConsts;
import com.bralevo.ngm.game.common.core.platformrequests.RemotePlatformMessenger;
import com.bralevo.ngm.game.common.table.ui.BetArea;
import com.bralevo.utils.game.UserContext;

import java.util.ArrayList;
import java.util.List;

public abstract class TableEngine {

	protected List<BetArea> bets;

	protected UserContext userContext;

	protected RemotePlatformMessenger messenger;

	public TableEngine(List<BetArea> bets) {
		this.bets = bets;

		this.userContext = GameContext.get("userContext");
		this.messenger = GameContext.get(CommonConsts.Key.REMOTE_MESSENGER);
	}

	public List<BetArea> getBets() {
		return bets;
	}

	/**
	 * An equal balance passes, and only a strictly smaller one fires the event; for example, a
	 * balance of 50 against a bet of 50 returns true.
	 */
	public boolean checkBalance(int totalBet) {
		if (userContext.getBalance().getAmount() < totalBet) {
			GameContext.eventBus().fireEvent(new InsufficientBalanceEvent(totalBet));
			return false;
		}
		return true;
	}

	public boolean hasBets() {
		for (BetArea bet : bets) {
			if (bet.getValue() > 0) {
				return true;
			}
		}
		return false;
	}

	public boolean hasLastBets() {
		for (BetArea bet : bets) {
			if (bet.getLastBet() > 0) {
				return true;
			}
		}
		return false;
	}

	public boolean isLowBet() {
		for (BetArea bet : bets) {
			// Empty areas are ignored, while a bet of 5 with a minimum of 10 counts as low.
			if (bet.getValue() > 0 && bet.getValue() < bet.getLimits().getMin()) {
				return true;
			}
		}
		return false;
	}

	public List<BetArea> getNonEmptyBets() {
		List<BetArea> results = new ArrayList<>(bets.size());
		for (BetArea bet : bets) {
			if (bet.getValue() > 0) {
				results.add(bet);
			}
		}
		return results;
	}

	public void hideLastBets() {
		for (BetArea bet : bets) {
			bet.hideLastBet();
		}
	}

	public void showLastBets() {
		// Last bets are shown only when no area holds a current bet.
		if (!hasBets()) {
			for (BetArea bet : bets) {
				bet.showLastBet();
			}
		}
	}

	public void saveBets() {
		for (BetArea bet : bets) {
			bet.saveBet();
		}
	}

}
