/*
 * Runs one slot round. It resets the accumulated win at the start of a base round and charges the
 * total bet through the platform messenger when the state calls for it. It then asks the subclass
 * for reel stops, puts them on the display, computes the wins and credits the capped total.
 * Subclasses supply fetchReelStops, which must end in done or error on its callback, and
 * sendCheatRequest, which runs first when a cheat is queued. A fetch failure gives the charged bet
 * back locally before the round's callback gets error. Free spins, respins and the free-spins
 * bonus are not charged.
 */
package com.bralevo.ngm.game.common.slot;

import com.bralevo.game.context.GameContext;
import com.bralevo.game.events.EventBus;
import com.bralevo.ngm.game.common.core.Callback;
import com.bralevo.ngm.game.common.core.CommonConsts;
import com.bralevo.ngm.game.common.core.ResultCallback;
import com.bralevo.ngm.game.common.core.event.UpdateBalanceEvent;
import com.bralevo.ngm.game.common.core.platformrequests.RemotePlatformMessenger;
import com.bralevo.ngm.game.common.slot.engine.SlotEngine;
import com.bralevo.ngm.game.common.slot.engine.math.payout.IPayout;
import com.bralevo.ngm.game.common.slot.model.IRoundWin;
import com.bralevo.ngm.game.common.slot.model.ISpinResult;
import com.bralevo.ngm.game.common.slot.model.SpinResult;
import com.bralevo.ngm.game.common.slot.state.IBaseGameState;

import java.util.LinkedList;
import java.util.List;

/**
 * General round processor logic: generates or fetches reel stops, returns bet etc.
 * Implementation depends on concrete game type: GTS, Casino etc
 */
public abstract class AbstractRoundProcessor implements IRoundProcessor {

    protected SlotEngine slotEngine;
    protected IBaseGameState gameState;
    protected EventBus eventBus;
    protected RemotePlatformMessenger platformMessenger;
    protected RoundWinProcessor winProcessor;

    /**
     * First-in, first-out queue of forced reel-stop lists; each spin takes at most one from the
     * front.
     */
    protected List<List<Integer>> cheats;

    public AbstractRoundProcessor(SlotEngine slotEngine, IBaseGameState gameState, EventBus eventBus) {
        this.slotEngine = slotEngine;
        this.gameState = gameState;
        this.eventBus = eventBus;
        // The messenger and win processor are read from GameContext, so both must be registered
        // there before any processor is built.
        this.platformMessenger = GameContext.get(CommonConsts.Key.REMOTE_MESSENGER);
        this.winProcessor = GameContext.get(CommonConsts.Key.ROUND_WIN_PROCESSOR);
        this.cheats = new LinkedList<>();
    }

    public void addCheat(List<Integer> reelStops) {
        cheats.add(reelStops);
    }

    public void playRound(final ResultCallback<ISpinResult> spinCallback) {
        // Only a base round zeroes the win and its cap; free spins and respins keep adding to the
        // same running total, so the cap covers the whole sequence.
        if (!gameState.isFreeSpins() && !gameState.isReSpin()) {
            winProcessor.clearWin();
        }
        if (isNeedToChangeBalance()) {
            // The platform is asked first. Only on a true reply is the bet taken from the local
            // balance and the spin started; a false reply ends the round with error and no local
            // change.
            platformMessenger.changeBalance(-getBet(), new Callback<Boolean>() {
                @Override
                public void done(Boolean response) {
                    if (response) {
                        updateBalance();
                        spin(spinCallback);
                    } else {
                        spinCallback.error();
                    }
                }
            });
        } else {
            spin(spinCallback);
        }
    }

    protected void spin(final ResultCallback<ISpinResult> spinCallback) {
        if (!cheats.isEmpty()) {
            // The cheat is sent before the spin request, so it applies to this spin.
            sendCheatRequest(cheats.remove(0));
        }
        fetchReelStops(new ResultCallback<List<Integer>>() {
            @Override
            public void done(List<Integer> reelStops) {
                reelStopsReceived(reelStops, spinCallback);
            }

            @Override
            public void error() {
                // returnBet checks the state again, so a bet is given back only in the kinds of
                // rounds that charge one.
                returnBet();
                spinCallback.error();
            }
        });
    }

    protected boolean isNeedToChangeBalance() {
        return !gameState.isFreeSpins() && !gameState.isReSpin() && !gameState.isFSBonus();
    }

    /**
     * True for a free spin or respin outside the free-spins bonus; the server error path reports
     * the failure as fatal in that case.
     */
    protected boolean isFatalError() {
        return !isNeedToChangeBalance() && !gameState.isFSBonus();
    }

    protected long getBet() {
        return slotEngine.getBet().getTotalBet();
    }

    protected void updateBalance() {
        slotEngine.getBalance().add(-getBet());
        eventBus.fireEvent(new UpdateBalanceEvent(true));
    }

    protected void returnBet() {
        if (isNeedToChangeBalance()) {
            slotEngine.getBalance().add(getBet());
            eventBus.fireEvent(new UpdateBalanceEvent());
        }
    }

    public boolean isCanPlay() {
        // Rounds that are not charged can start whatever the balance is.
        return !isNeedToChangeBalance() || slotEngine.checkBalance();
    }

    protected void reelStopsReceived(List<Integer> reelStops, Callback<ISpinResult> spinCallback) {
        updateDisplay(reelStops);

        // The display already holds these stops when calculate is called; applyWinnings then fills
        // in each win's amount and credits the capped sum.
        List<IRoundWin> winnings = slotEngine.calculate();
        long totalWin = applyWinnings(winnings);

        ISpinResult spinResult = new SpinResult(slotEngine, totalWin, winnings);
        spinCallback.done(spinResult);
    }

    protected void updateDisplay(List<Integer> reelStops) {
        // The stops are read on the reel set they were drawn on, as the spin type chooses it.
        slotEngine.setReels(gameState.isFreeSpins() ? SlotGameConfiguration.ReelGroup.FREE_SPIN
                : gameState.isReSpin() ? SlotGameConfiguration.ReelGroup.RE_SPIN : SlotGameConfiguration.ReelGroup.GENERAL);
        slotEngine.getDisplay().update(reelStops);
        slotEngine.getDisplay().applyFreezingSymbols();
    }

    private long applyWinnings(List<IRoundWin> winnings) {
        prepareWinnings(winnings);

        long totalWin = 0;
        for (IRoundWin win : winnings) {
            totalWin += win.getWin();
        }
        // addWin may cut the sum to the room left under the max win: with a cap of 1000 and 900
        // already won, a sum of 250 becomes 100. The win values in the list itself are not
        // reduced.
        totalWin = winProcessor.addWin(totalWin);

        if (totalWin > 0) {
            slotEngine.getBalance().add(totalWin);
        }
        return totalWin;
    }

    /**
     * Sets the win of each winning from its payout, the bet and the payline multiplier.
     * @param winnings
     */
    protected void prepareWinnings(List<IRoundWin> winnings) {

        for (IRoundWin win : winnings) {
            // Example: a LINE_BET payout of 5, a free-spins multiplier of 3 and 2 per line give
            // 30, and a payline multiplier of 2 makes it 60. Other payout types use the total bet
            // instead, and a win with no payline counts as multiplier 1.
            long extraMultiplier = getWinMultiplier();
            if (win.getPayout().getType() == IPayout.Type.LINE_BET) {
                extraMultiplier *= slotEngine.getBet().getBetPerLine();
            } else {
                extraMultiplier *= slotEngine.getBet().getTotalBet();
            }

            long payoutWin = win.getPayout().getMultiplier() * extraMultiplier;
            win.setWin((win.getPayline() == null ? 1 : win.getPayline().getMultiplier()) * payoutWin);
        }
    }

    protected int getWinMultiplier() {
        // The free-spins multiplier applies only while its mode exists and is active; otherwise
        // wins are not scaled.
        return gameState.getFreeSpinsMode() != null && gameState.getFreeSpinsMode().isActive() ?
                gameState.getFreeSpinsMode().getMultiplier() : 1;
    }

    /**
     * Must call done or error on the callback, because spin relies on it to finish the round or
     * refund the bet.
     */
    protected abstract void fetchReelStops(ResultCallback<List<Integer>> callback);

    protected abstract void sendCheatRequest(List<Integer> reelStops);
}
