/*
 * Anticipation variant in which each display cell counts as its own reel, indexed x + width * y,
 * so the marks array holds width * height cells. calculate clears the marks, then, for each
 * configured symbol, marks cells either along the bet's paylines or over the configured cells in
 * stop order. isAnticipationStarted and isAnticipationStopped use the optional reelsStopOrder to
 * find the next unlocked cell, and defer to the superclass when no order is set. setReelsStopOrder
 * must be called before calculate for the order to affect the marks.
 */
package com.bralevo.ngm.game.common.slot.utils;

import com.bralevo.ngm.core.jmm.json.JsonObject;
import com.bralevo.ngm.game.common.slot.IDisplay;
import com.bralevo.ngm.game.common.slot.SlotGameConfiguration;
import com.bralevo.ngm.game.common.slot.model.IBet;
import com.bralevo.ngm.game.common.slot.model.Payline;
import com.bralevo.ngm.game.common.slot.model.Slot;
import com.bralevo.ngm.game.common.slot.model.SymbolAnticipationConfig;
import com.bralevo.utils.collections.Loop;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class TVAnticipation extends Anticipation {

    /**
     * A sequence of cell indexes; null means plain index order.
     */
    protected List<Integer> reelsStopOrder;

    public TVAnticipation(SlotGameConfiguration config, JsonObject jmmConfig) {
        super(config, jmmConfig);
        anticipation = new Boolean[
                config.getDisplayWidth() * config.getDisplayHeight()
                ];
        // The superclass array is replaced by a per-cell one, so it is reset here; calculate
        // resets it again so marks from the last spin do not carry over.
        cancelAnticipation();
    }

    @Override
    public void calculate(IDisplay display, IBet bet) {
        cancelAnticipation();
        for (SymbolAnticipationConfig anticipationConfig : anticipationConfigList) {
            int symbolCounter = 0;
            // For each of the first bet.getLines() paylines, the slot at position winCount - 1 is
            // marked when every earlier slot shows the symbol. With winCount 3, matches at slots 0
            // and 1 mark slot 2, and with winCount 1 the first slot is always marked.
            if (anticipationConfig.isPayline()) {
                List<Payline> paylines = config.getPaylines();
                for (int i = 0; i < bet.getLines(); i++) {
                    Payline payline = paylines.get(i);
                    List<Slot> slots = payline.getSlots();
                    for (int j = 0; j < slots.size(); j++) {
                        if (j == anticipationConfig.getWinCount() - 1) {
                            anticipation[getReelIndex(slots.get(j), display)] = true;
                            break;
                        } else if (display.getSymbolPayoutId(slots.get(j)) != anticipationConfig.getSymbolId()) {
                            break;
                        }
                    }
                }
            } else {
                // Cells are walked in the stop order, left to right when there is none.
                for (Iterator<Integer> cells = reelsStopOrder != null ? reelsStopOrder.iterator()
                        : new Loop.LoopPosIterator(0, anticipation.length, anticipation.length); cells.hasNext(); ) {
                    final int reelIndex = cells.next();
                    if (anticipationConfig.getReels().contains(reelIndex)) {
                        // symbolCounter counts matching configured cells in walk order. Each
                        // configured cell reached while it equals winCount - 1 is marked, and the
                        // walk ends at the first configured cell after it reaches winCount. With
                        // winCount 3, cells are marked after two matches until a third match is
                        // found.
                        if (symbolCounter == anticipationConfig.getWinCount() - 1) {
                            anticipation[reelIndex] = true;
                        } else if (symbolCounter == anticipationConfig.getWinCount()) {
                            break;
                        }
                        if (display.getSymbolPayoutId(getSlot(reelIndex, display)) == anticipationConfig.getSymbolId()) {
                            symbolCounter++;
                        }
                    }
                }
            }
        }
    }

    @Override
    public boolean isAnticipationStarted(int reelIndex, Collection<Integer> lockedReels) {
        boolean anticipationStarted;
        if (reelsStopOrder == null) {
            anticipationStarted = super.isAnticipationStarted(reelIndex, lockedReels);
        } else {
            int reelSeqIndex = reelsStopOrder.indexOf(reelIndex);
            // A cell that is itself anticipated, or is at or past the second-to-last position in
            // the order, never starts anticipation.
            if (anticipation[reelIndex] || reelSeqIndex >= anticipation.length - 1) {
                anticipationStarted = false;
            } else {
                int nextReelIndex = reelSeqIndex;
                while (++nextReelIndex < anticipation.length && lockedReels.contains(reelsStopOrder.get(nextReelIndex))) ;
                // Anticipation starts here when the next unlocked cell in stop order is marked.
                anticipationStarted = nextReelIndex < anticipation.length && anticipation[reelsStopOrder.get(nextReelIndex)];
            }
        }
        return anticipationStarted;
    }

    @Override
    public boolean isAnticipationStopped(int reelIndex, Collection<Integer> lockedReels) {
        boolean stopped = true;
        if (reelsStopOrder == null) {
            stopped = super.isAnticipationStopped(reelIndex, lockedReels);
        } else {
            if (anticipation[reelIndex]) {
                int reelSeqIndex = reelsStopOrder.indexOf(reelIndex);
                // The last cell in the order keeps stopped as true.
                if (reelSeqIndex != anticipation.length - 1) {
                    int nextReelIndex = reelSeqIndex;
                    while (++nextReelIndex < anticipation.length && lockedReels.contains(reelsStopOrder.get(nextReelIndex))) ;
                    // Anticipation ends here when no unlocked cell follows in the order, or the next
                    // one is not anticipated.
                    stopped = nextReelIndex == anticipation.length || !anticipation[reelsStopOrder.get(nextReelIndex)];
                }
            } else {
                // A cell that is not anticipated never reports anticipation as stopped.
                stopped = false;
            }
        }
        return stopped;
    }

    /**
     * Inverse of getReelIndex; with width 5, index 7 gives x 2, y 1.
     */
    protected static Slot getSlot(int reelIndex, IDisplay display) {
        int y = reelIndex / display.getWidth();
        int x = reelIndex % display.getWidth();
        return new Slot(x, y);
    }

    /**
     * With width 5, slot (2, 1) gives 2 + 5 * 1 = 7.
     */
    protected static int getReelIndex(Slot slot, IDisplay display) {
        return slot.getX() + display.getWidth() * slot.getY();
    }

    public void setReelsStopOrder(List<Integer> reelsStopOrder) {
        this.reelsStopOrder = reelsStopOrder;
    }
}
