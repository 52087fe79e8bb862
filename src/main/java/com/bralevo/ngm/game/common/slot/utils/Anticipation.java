/*
 * Decides which reels get anticipation, one boolean flag per display column, set when a configured
 * symbol is one short of its win count. The constructor parses per-symbol rules from the JSON
 * anticipation section and then clears the flags. calculate resets and recomputes the flags from
 * the display and bet, either by walking active paylines or by counting the symbol on listed
 * reels. The started and stopped checks compare a reel with the next reel that is not disabled.
 */
package com.bralevo.ngm.game.common.slot.utils;

import com.bralevo.ngm.core.jmm.json.JsonArray;
import com.bralevo.ngm.core.jmm.json.JsonObject;
import com.bralevo.ngm.core.jmm.json.JsonTypedArray;
import com.bralevo.ngm.game.common.slot.IDisplay;
import com.bralevo.ngm.game.common.slot.SlotGameConfiguration;
import com.bralevo.ngm.game.common.slot.model.IBet;
import com.bralevo.ngm.game.common.slot.model.Payline;
import com.bralevo.ngm.game.common.slot.model.Slot;
import com.bralevo.ngm.game.common.slot.model.SymbolAnticipationConfig;
import com.bralevo.utils.log.Logger;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class Anticipation implements IAnticipation {

    protected SlotGameConfiguration config;

    // Contains one flag for each reel.
    // True value means anticipation is active for this reel.
    protected Boolean[] anticipation;

    /**
     * One rule per element of the JSON anticipation array, in file order; the list is empty when
     * the section is missing, so no flag is ever set.
     */
    protected final List<SymbolAnticipationConfig> anticipationConfigList;

    public Anticipation(SlotGameConfiguration config, JsonObject json) {
        this.config = config;
        anticipation = new Boolean[config.getDisplayWidth()];
        anticipationConfigList = new LinkedList<>();
        parseConfig(json);
        // new Boolean[] holds nulls, and unboxing null in isReelAnticipation or isAvailable would
        // throw, so every flag must start as false.
        cancelAnticipation();
    }

    @Override
    public Boolean[] getReelsAnticipation() {
        // Returns the live array, so later calculate or cancel calls show through it.
        return anticipation;
    }

    @Override
    public boolean isReelAnticipation(int index) {
        return anticipation[index];
    }

    @Override
    public boolean isAvailable() {
        for (boolean value : getReelsAnticipation()) {
            if (value)
                return true;
        }
        return false;
    }

    @Override
    public void calculate(IDisplay display, IBet bet) {
        // Flags below are only ever set to true, so without this reset the previous spin's flags
        // would survive; when there are several rules, their flags combine as a union.
        cancelAnticipation();
        // For each configured symbol count its occurrences on the reels before the current one.
        // When one symbol is missing to win, anticipation is set for the current reel.
        for (SymbolAnticipationConfig anticipationConfig : anticipationConfigList) {
            // Amount of the configured symbol spotted so far
            int symbolCounter = 0;
            if (anticipationConfig.isPayline()) {
                // Count symbols in paylines
                List<Payline> paylines = config.getPaylines();

                // Only the first bet.getLines() paylines are walked, each from its first slot. A
                // slot without the symbol ends the walk, and reaching position winCount - 1 sets
                // anticipation at that position index. With winCount 3, symbols in slots 0 and 1
                // set anticipation[2].
                for (int i = 0; i < bet.getLines(); i++) {

                    Payline payline = paylines.get(i);
                    List<Slot> paylineSlots = payline.getSlots();
                    for (int j = 0; j < paylineSlots.size(); j++) {
                        if (j == anticipationConfig.getWinCount() - 1) {
                            anticipation[j] = true;
                            break;
                        }
                        int symbolId = display.getSymbolPayoutId(paylineSlots.get(j));
                        if (symbolId != anticipationConfig.getSymbolId()) {
                            break;
                        }
                        // Check next slot
                    }

                }


            } else {
                // Count symbols on reels

                for (int col = 0; col < display.getWidth(); col++) {
                    if (anticipationConfig.getReels().contains(col)) {
                        // This check runs before the column is counted, so only earlier listed
                        // reels matter. With winCount 3 and reels 0 to 4, one symbol each on reels
                        // 0 and 1 flags col 2. If reel 2 adds another, col 3 breaks the loop;
                        // otherwise col 3 is flagged too. Every matching row counts.
                        if (symbolCounter == anticipationConfig.getWinCount() - 1) {
                            anticipation[col] = true;
                        } else if (symbolCounter == anticipationConfig.getWinCount()) {
                            // Don't anticipate the rest
                            break;
                        }
                        // find symbols in this column
                        for (int row = 0; row < display.getHeight(); row++) {
                            int symId = display.getSymbolPayoutId(col, row);
                            // if the symbol is found then increase counter

                            if (symId == anticipationConfig.getSymbolId()) {
                                symbolCounter++;
                            }
                        }
                    }
                }


            }
        }

    }

    @Override
    public boolean isAnticipationStarted(int index) {
        return isAnticipationStarted(index, Collections.emptyList());
    }

    @Override
    public boolean isAnticipationStarted(int index, Collection<Integer> disabledReels) {
        // True when this reel is unflagged and the next reel outside disabledReels is flagged; the
        // last reel always gives false. With flags F,F,T and reel 1 disabled, index 0 skips to
        // reel 2 and returns true.
        if (index < anticipation.length - 1) {
            if (!anticipation[index]) {
                int i = index;
                do {
                    i++;
                } while (disabledReels.contains(i));
                return i < anticipation.length && anticipation[i];
            }
        }
        return false;
    }

    @Override
    public boolean isAnticipationStopped(int index) {
        return isAnticipationStopped(index, Collections.emptyList());
    }

    @Override
    public boolean isAnticipationStopped(int index, Collection<Integer> disabledReels) {
        // True when this reel is flagged and the next reel outside disabledReels is not; running
        // past the end gives false, and the last reel returns its own flag. With flags F,T,T,F,
        // index 1 gives false and index 2 gives true.
        if (index != anticipation.length - 1) {
            if (anticipation[index]) {
                int i = index;
                do {
                    i++;
                } while (disabledReels.contains(i));
                return i < anticipation.length && !anticipation[i];
            }
        }
        return anticipation[index];
    }

    @Override
    public void cancelAnticipation() {
        for (int i = 0; i < anticipation.length; i++) {
            anticipation[i] = false;
        }
    }

    protected void parseConfig(JsonObject json) {
        // A missing section only logs a warning and leaves the rule list empty.
        JsonArray anticipationJsonArray = json.getArray(Key.ANTICIPATION);
        if (anticipationJsonArray == null) {
            Logger.warn("[Anticipation] Anticipation section is missing in configuration");
            return;
        }
        JsonObject anticipationElement;
        Integer symbolId;
        Integer countToAnticipate;
        int reelNumber;

        for (int i = 0; i < anticipationJsonArray.length(); i++) {
            anticipationElement = anticipationJsonArray.getObject(i);
            symbolId = anticipationElement.getInt(Key.SYMBOL_ID);
            countToAnticipate = anticipationElement.getInt(Key.WIN_COUNT);
            List<Integer> reelsToAnticipate = new LinkedList<>();
            JsonTypedArray<Integer> reelsNumbersArray = null;
            if (anticipationElement.containsKey(Key.REELS)) {
                reelsNumbersArray = anticipationElement.getArray(Key.REELS, Integer.class);
                for (int j = 0; j < reelsNumbersArray.length(); j++) {
                    reelNumber = reelsNumbersArray.get(j);
                    // Configured reel numbers are one-based, while the stored ones are zero-based
                    // column indexes, so 1 becomes 0.
                    reelNumber--;
                    reelsToAnticipate.add(reelNumber);
                }
            }
            Collections.sort(reelsToAnticipate);

            // A rule counts symbols on reels when the payline key is absent.
            boolean payline = false;
            if (anticipationElement.containsKey(Key.PAYLINE)) {
                payline = anticipationElement.getBoolean(Key.PAYLINE);
            }

            // If payline is false then reels have to be specified

            if(!payline && reelsNumbersArray == null) {
                // A non-payline rule with no reels key stops construction with this exception; a
                // payline rule may omit reels and keeps an empty list.
                throw new RuntimeException("Cannot parse \"anticipation\" configuration: \"reels\" parameter should be specified if \"payline\" parameter is false");
            }

            SymbolAnticipationConfig symbolAnticipationConfig = new SymbolAnticipationConfig(symbolId, reelsToAnticipate, countToAnticipate, payline);

            anticipationConfigList.add(symbolAnticipationConfig);
        }

    }

    @Override
    public List<SymbolAnticipationConfig> getConfig() {
        return anticipationConfigList;
    }

    private class Key {
        public static final String ANTICIPATION = "anticipation";
        public static final String PAYLINE = "payline";
        public static final String REELS = "reels";
        public static final String SYMBOL_ID = "symbol";
        public static final String WIN_COUNT = "win_count";
    }
}
