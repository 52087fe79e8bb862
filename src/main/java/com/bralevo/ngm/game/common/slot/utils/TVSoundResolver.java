/*
 * SoundResolver variant in which each display cell counts as a reel, walked in reelsStopOrder, or
 * in index order when none is set. The result list is pre-filled with one null per cell so that
 * sounds can be placed by cell index in any walk order. Symbol counts and the count of configured
 * cells left both follow the stop order, so the order should match the one given to the
 * anticipation. There is no lowest-id choice, since each cell holds one symbol.
 */
package com.bralevo.ngm.game.common.slot.utils;

import com.bralevo.ngm.core.jmm.json.JsonObject;
import com.bralevo.ngm.game.common.slot.IDisplay;
import com.bralevo.ngm.game.common.slot.model.Slot;
import com.bralevo.ngm.game.common.slot.model.SymbolAnticipationConfig;
import com.bralevo.utils.collections.Loop;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class TVSoundResolver extends SoundResolver {

    protected List<Integer> reelsStopOrder;

    public TVSoundResolver(JsonObject gameConfig) {
        super(gameConfig);
    }

    @Override
    public void calcReelStopSounds(IDisplay display, IAnticipation anticipation) {
        if (reelStopSounds != null) {
            currentReelStopSounds.clear();
            // Pre-filling lets set() place a sound by cell index whatever order the cells are
            // visited in.
            int reelsLength = display.getWidth() * display.getHeight();
            for (int i = 0; i < reelsLength; i++) {
                currentReelStopSounds.add(null);
            }
            Map<Integer, Integer> counters = new HashMap<>();
            // counters grow in walk order, so counter is how often the symbol has appeared in
            // cells stopped so far.
            for (Iterator<Integer> reelsIterator = reelsStopOrder != null ? reelsStopOrder.iterator() : new Loop.LoopPosIterator(0, reelsLength, reelsLength); reelsIterator.hasNext(); ) {
                final int reelIndex = reelsIterator.next();

                //True if symbol sound is allowed
                boolean symbolSoundAllowed = false;
                if(!isReelsSpinSoundAvailable() && !anticipation.getReelsAnticipation()[reelIndex]) {
                    symbolSoundAllowed = true;
                }

                final Integer symbolId = display.getSymbolPayoutId(getSlot(reelIndex, display));
                final ReelStopSound mapping = reelStopSounds.get(symbolId);
                if (mapping != null) {
                    Integer symbolCounter = counters.get(symbolId);
                    int counter = symbolCounter != null ? symbolCounter : 0;
                    counter++;
                    counters.put(symbolId, counter);
                    if (anticipation.isAnticipationStopped(reelIndex) || symbolSoundAllowed) {
                        SymbolAnticipationConfig symbolConfig = null;
                        for (SymbolAnticipationConfig config : anticipation.getConfig()) {
                            if (symbolId == config.getSymbolId()) {
                                symbolConfig = config;
                                break;
                            }
                        }
                        if (symbolConfig != null
                                && symbolConfig.getReels().contains(reelIndex)) {
                            // The configured cells are sorted by stop order, so reelsRemained
                            // counts them from this cell to the last one to stop. For example,
                            // config [0,4,2] with order [4,2,0] sorts to [4,2,0]; cell 2 is at
                            // index 1, leaving 3 - 1 = 2.
                            List<Integer> reels = getSortedReels(symbolConfig.getReels());
                            int reelsRemained = reels.size() - reels.indexOf(reelIndex);
                            if (symbolConfig.getWinCount() - counter < reelsRemained) {
                                String sound = symbolConfig.getWinCount() == counter ? mapping.getWinSound() : mapping.getSoundId(counter - 1);
                                currentReelStopSounds.set(reelIndex, sound);
                                // Skips the generic fallback once a symbol sound is stored for
                                // this cell.
                                continue;
                            }
                        }
                    }
                }
                // The generic sound is looked up by cell index, and getSoundId falls back to the
                // first sound past the list's end; cells with neither sound stay null.
                if(symbolSoundAllowed) {
                    final ReelStopSound genericSoundMapping = reelStopSounds.get(-1);
                    if (genericSoundMapping != null) {
                        currentReelStopSounds.set(reelIndex, genericSoundMapping.getSoundId(reelIndex));
                    }
                }
            }
        }
    }

    protected static Slot getSlot(int reelIndex, IDisplay display) {
        int y = reelIndex / display.getWidth();
        int x = reelIndex % display.getWidth();
        return new Slot(x, y);
    }

    /**
     * Without a stop order, the list is returned as given. Otherwise a sorted copy is returned,
     * and cells absent from the order sort first because indexOf gives -1.
     */
    protected List<Integer> getSortedReels(List<Integer> reels) {
        if (reelsStopOrder != null) {
            List<Integer> sorted = new ArrayList<>(reels);
            Collections.sort(sorted, new Comparator<Integer>() {
                @Override
                public int compare(Integer o1, Integer o2) {
                    return new Integer(reelsStopOrder.indexOf(o1)).compareTo(reelsStopOrder.indexOf(o2));
                }
            });
            reels = sorted;
        }
        return reels;
    }

    public void setReelsStopOrder(List<Integer> reelsStopOrder) {
        this.reelsStopOrder = reelsStopOrder;
    }
}
