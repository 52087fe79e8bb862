/*
 * Holds the settings of a slot game on top of GameConfiguration: symbol and reel tables, paylines
 * and paytables, bet options, free spin rules and animation timings. The nested Key interface
 * names the entries that settings are read under, and ReelGroup names reel sets. The class has a
 * getter and a setter per field and does no parsing or checking of its own. Optional numbers are
 * boxed Integers, where null means absent. Three derived checks turn those nulls into feature
 * flags: isScattersPayable, isFreeSpinsSupported and isMoreFreeSpinsSupported. The display reads
 * reelStopLine from the instance stored in the game context.
 */
package com.bralevo.ngm.game.common.slot;

import com.bralevo.game.widget.slot.winlines.MultiLine;
import com.bralevo.ngm.game.common.core.GameConfiguration;
import com.bralevo.ngm.game.common.slot.engine.math.payout.IPaytable;
import com.bralevo.ngm.game.common.slot.engine.math.payout.OneSymbolPaytable;
import com.bralevo.ngm.game.common.slot.model.Payline;
import com.bralevo.ngm.game.common.slot.model.Reel;
import com.bralevo.ngm.game.common.slot.model.ReelsRotationConfig;
import com.bralevo.ngm.game.common.slot.model.Symbol;
import com.bralevo.ngm.game.common.slot.model.SymbolAnimation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SlotGameConfiguration extends GameConfiguration {

    /**
     * The possible reactions when the balance does not cover a spin; this class only stores the
     * chosen value and never acts on it.
     */
    public enum InsufficientBalanceBehavior {SPIN, BET_INCREASE, BET_CHANGE}

    /**
     * Group names as plain strings; the reels map is keyed by String and holds one list of reels
     * per key.
     */
    public static class ReelGroup {
        public static final String GENERAL = "general";
        public static final String FREE_SPIN = "free_spin";
        public static final String RE_SPIN = "re_spin";
    }

    /**
     * Entry names used to read the configuration. Several share the same text: REEL_SYMBOLS and
     * SYMBOLS are both "symbols"; REEL_ID, SYMBOL_ID and PAYLINE_ID are all "id"; and
     * ANIMATION_SYMBOL, SPEC_SYMBOL and PAYTABLE_SYMBOL are all "symbol". A key's value alone
     * therefore does not say which entry it reads.
     */
    public static interface Key {
        String DISPLAY_HEIGHT = "display_height";
        String DISPLAY_WIDTH = "display_width";
        String REELS = "reels";
        String REEL_ID = "id";
        String REEL_SYMBOLS = "symbols";
        String SYMBOLS = "symbols";
        String SYMBOL_ID = "id";
        String DEFAULT_SCALE_ANIMATION = "scale_animation";
        String SYMBOL_GROUP = "group";
        String SYMBOL_SYSNAME = "sysname";
        String SYMBOL_PAYOUT_ID = "payout_id";
        String SYMBOL_SLICE = "slice";

        String SYMBOL_ANIMATIONS = "symbol_animations";
        String ANIMATION_SYMBOL = "symbol";
        String SCATTER_SYMBOL_ID = "scatter_symbol_id";
        String FREE_SPINS_MULTIPLIER = "free_spins_multiplier";
        String FREE_SPINS_COUNT = "free_spins_count";
        String FREE_SPINS_TRIGGER = "free_spins_trigger";
        String FEATURE_ANIMATION = "feature";
        String SPEC_SYMBOL_COMBINATIONS = "spec_symbol_combinations";
        String SPEC_SYMBOL = "symbol";
        String SPEC_SYMBOL_QUANTITY = "quantity";

        String WILD_SYMBOL_ID = "wild_symbol_id";
        String COMBINED_SYMBOLS_SUPPORTED = "combined_symbols_supported";
        String HIDE_ANIMATED_SYMBOLS = "hide_animated_symbols";

        String WIN_ANIMATION = "win";
        String REEL_STOP_ANIMATION = "reel_stop";
        String SUBSTITUTE_ANIMATION = "substitute";
        String SPECIAL_ANIMATION = "special";

        String INSUFFICIENT_BALANCE_BEHAVIOR = "insufficient_balance_behavior";

        String MAX_COINS_PER_LINE = "max_coins_per_line";
        String COINS_PER_LINE = "coins_per_line";
        String SELECTED_LINES = "selected_lines";
        String REEL_STOP_LINE = "reel_stop_line";
        String REEL_STOP_ANIMATION_DELAY = "reel_stop_animation_delay";

        String COINS_MULTIPLIER_SUPPORTED = "coins_multiplier_supported";
        String COIN_SIZE_SUPPORTED = "coin_size_supported";
        String BET_MAX_SUPPORTED = "bet_max_supported";

        String PAYTABLE = "paytable";
        String PAYTABLE_SYMBOL = "symbol";
        String PAYTABLE_QUANTITY = "quantity";
        String PAYTABLE_MULTIPLIER = "multiplier";
        String MORE_FREE_SPINS_COUNT = "more_free_spins_count";
        String FIXED_LINES = "fixed_lines";

        String SCATTER_PAYTABLE = "scatter_paytable";
        String BONUS_SYMBOL_ID = "bonus_symbol_id";

        String PAYLINES = "lines";
        String PAYLINE_ID = "id";
        String PAYLINE_DEFINITION = "definition";
        String PAYLINE_MULTIPLIER = "multiplier";

        String REELS_ROTATION = "reels_rotation";
        String REEL_TYPE = "type";
        String REEL_TIMES = "times";
        String REEL_SPEED = "speed";
        String REEL_DIRECTIONS = "directions";

        String ANIMATE_LOCKED_REELS = "animate_locked_reels";
        String ALL_LINES_DURATION = "all_lines_duration";
        String LINE_TOGGLE_DURATION = "line_toggle_duration";
        String WIN_ANIMATION_DELAY = "win_animation_delay";

        String MARVEL_URL = "marvel_app_url";
        String MARVEL_JACKPOT_SUPPORTED = "marvel_jackpot_supported";
    }

    /**
     * These collections start empty, so their getters return a non-null value unless a setter
     * stores null. The two maps below start as null instead.
     */
    private Map<Integer, Symbol> symbols = new HashMap<>();
    private Map<String, List<Reel>> reels = new HashMap<>();

    /**
     * Null until set. The getter returns the stored map itself, so a caller's edits change this
     * configuration.
     */
    private Map<Integer, Integer> specSymbolCombinations;
    private Map<Integer, SymbolAnimation> symbolAnimations;

    /**
     * Boxed ids use null for "not configured"; isScattersPayable tests scatterSymbolId for exactly
     * that.
     */
    private Integer scatterSymbolId;
    private Integer wildSymbolId;
    private Integer bonusSymbolId;
    private Integer freeSpinsMultiplier;

    /**
     * Null until set. SimpleDisplay takes its width from its reel count and its height from a
     * constructor argument, not from these fields.
     */
    private Integer displayWidth;
    private Integer displayHeight;
    private InsufficientBalanceBehavior insufficientBalanceBehavior;

    /**
     * Primitive flags default to false, and the int fields below default to 0, when no setter is
     * called.
     */
    private boolean combinedSymbolsSupported;
    private boolean hideAnimatedSymbols;

    /**
     * Rows between the top of the visible window and the reel stop. The display starts its window
     * this many symbols before the stop, so 0 puts the stop symbol in the top row, and 1 with
     * height 3 puts it in the middle row.
     */
    private int reelStopLine;
    private int reelStopAnimationDelay;
    private Integer freeSpinsCount;
    private Integer moreFreeSpinsCount;

    private Integer maxCoinsPerLine;
    private Integer coinsPerLine;

    private Integer selectedLines;
    /**
     * Starts as an empty list, while lines below stays null until setLines is called.
     */
    private List<Payline> paylines = new ArrayList<>();
    private Map<String, ReelsRotationConfig> reelsRotationConfigurations = new HashMap<>();

    private boolean coinsMultiplierSupported;
    private boolean coinSizeSupported;
    private boolean betMaxSupported;
    private boolean fixedLines;
    private IPaytable paytable;
    /**
     * Counted as payable only together with scatterSymbolId; see isScattersPayable.
     */
    private OneSymbolPaytable scatterPaytable;

    private List<MultiLine> lines;

    private boolean animateLockedReels;
    private int allLinesDuration;
    private int lineToggleDuration;
    private boolean marvelJackpotSupported;
    private int winAnimationDelay;
    private Integer freeSpinsTrigger;

    /**
     * Both values must be set. A scatter id without a scatter paytable, or a paytable without an
     * id, reports false.
     */
    public boolean isScattersPayable() {
        return scatterSymbolId != null && scatterPaytable != null;
    }

    /**
     * Only the trigger decides. freeSpinsCount and freeSpinsMultiplier are not checked, so this
     * can report true while the count is still null.
     */
    public boolean isFreeSpinsSupported() {
        return freeSpinsTrigger != null;
    }

    /**
     * Extra free spins also require the base feature, so a more-count without a trigger still
     * gives false.
     */
    public boolean isMoreFreeSpinsSupported() {
        return isFreeSpinsSupported() && moreFreeSpinsCount != null;
    }

    public Map<Integer, Integer> getSpecSymbolCombinations() {
        return specSymbolCombinations;
    }

    public void setSpecSymbolCombinations(Map<Integer, Integer> specSymbolCombinations) {
        this.specSymbolCombinations = specSymbolCombinations;
    }

    public Map<Integer, SymbolAnimation> getSymbolAnimations() {
        return symbolAnimations;
    }

    public void setSymbolAnimations(Map<Integer, SymbolAnimation> symbolAnimations) {
        this.symbolAnimations = symbolAnimations;
    }

    public Integer getDisplayWidth() {
        return displayWidth;
    }

    public void setDisplayWidth(Integer displayWidth) {
        this.displayWidth = displayWidth;
    }

    public Integer getDisplayHeight() {
        return displayHeight;
    }

    public void setDisplayHeight(Integer displayHeight) {
        this.displayHeight = displayHeight;
    }

    /**
     * Returns the live map keyed by group name; an absent group gives null from get, not an empty
     * list.
     */
    public Map<String, List<Reel>> getReels() {
        return reels;
    }

    public void setReels(Map<String, List<Reel>> reels) {
        this.reels = reels;
    }

    public Map<Integer, Symbol> getSymbols() {
        return symbols;
    }

    public void setSymbols(Map<Integer, Symbol> symbols) {
        this.symbols = symbols;
    }

    public boolean isCombinedSymbolsSupported() {
        return combinedSymbolsSupported;
    }

    public void setCombinedSymbolsSupported(boolean combinedSymbolsSupported) {
        this.combinedSymbolsSupported = combinedSymbolsSupported;
    }

    public boolean isHideAnimatedSymbols() {
        return hideAnimatedSymbols;
    }

    public void setHideAnimatedSymbols(boolean hideAnimatedSymbols) {
        this.hideAnimatedSymbols = hideAnimatedSymbols;
    }

    public int getReelStopLine() {
        return reelStopLine;
    }

    public void setReelStopLine(int reelStopLine) {
        this.reelStopLine = reelStopLine;
    }

    public int getReelStopAnimationDelay() {
        return reelStopAnimationDelay;
    }

    /**
     * Takes an Integer but stores an int, so passing null throws NullPointerException on unboxing.
     */
    public void setReelStopAnimationDelay(Integer reelStopAnimationDelay) {
        this.reelStopAnimationDelay = reelStopAnimationDelay;
    }

    /**
     * Null until set; the field has no default enum value.
     */
    public InsufficientBalanceBehavior getInsufficientBalanceBehavior() {
        return insufficientBalanceBehavior;
    }

    public void setInsufficientBalanceBehavior(InsufficientBalanceBehavior insufficientBalanceBehavior) {
        this.insufficientBalanceBehavior = insufficientBalanceBehavior;
    }

    public Integer getMaxCoinsPerLine() {
        return maxCoinsPerLine;
    }

    public void setMaxCoinsPerLine(Integer maxCoinsPerLine) {
        this.maxCoinsPerLine = maxCoinsPerLine;
    }

    public Integer getCoinsPerLine() {
        return coinsPerLine;
    }

    public void setCoinsPerLine(Integer coinsPerLine) {
        this.coinsPerLine = coinsPerLine;
    }

    public Integer getSelectedLines() {
        return selectedLines;
    }

    public void setSelectedLines(Integer selectedLines) {
        this.selectedLines = selectedLines;
    }

    public boolean isCoinsMultiplierSupported() {
        return coinsMultiplierSupported;
    }

    public void setCoinsMultiplierSupported(boolean coinsMultiplierSupported) {
        this.coinsMultiplierSupported = coinsMultiplierSupported;
    }

    public boolean isCoinSizeSupported() {
        return coinSizeSupported;
    }

    public void setCoinSizeSupported(boolean coinSizeSupported) {
        this.coinSizeSupported = coinSizeSupported;
    }

    public boolean isBetMaxSupported() {
        return betMaxSupported;
    }

    public void setBetMaxSupported(boolean betMaxSupported) {
        this.betMaxSupported = betMaxSupported;
    }

    /**
     * Returns the live list; adding to it changes the configuration in place.
     */
    public List<Payline> getPaylines() {
        return paylines;
    }

    public void setPaylines(List<Payline> paylines) {
        this.paylines = paylines;
    }

    /**
     * Null until setLines is called, unlike getPaylines, which starts with an empty list.
     */
    public List<MultiLine> getLines() {
        return lines;
    }

    public void setLines(List<MultiLine> lines) {
        this.lines = lines;
    }

    public IPaytable getPaytable() {
        return paytable;
    }

    public void setPaytable(IPaytable paytable) {
        this.paytable = paytable;
    }

    public OneSymbolPaytable getScatterPaytable() {
        return scatterPaytable;
    }

    public void setScatterPaytable(OneSymbolPaytable scatterPaytable) {
        this.scatterPaytable = scatterPaytable;
    }

    public Integer getWildSymbolId() {
        return wildSymbolId;
    }

    public void setWildSymbolId(Integer wildSymbolId) {
        this.wildSymbolId = wildSymbolId;
    }

    public Integer getBonusSymbolId() {
        return bonusSymbolId;
    }

    public void setBonusSymbolId(Integer bonusSymbolId) {
        this.bonusSymbolId = bonusSymbolId;
    }

    public Integer getScatterSymbolId() {
        return scatterSymbolId;
    }

    public void setScatterSymbolId(Integer scatterSymbolId) {
        this.scatterSymbolId = scatterSymbolId;
    }

    /**
     * A null trigger switches free spins off for isFreeSpinsSupported and
     * isMoreFreeSpinsSupported.
     */
    public Integer getFreeSpinsTrigger() {
        return freeSpinsTrigger;
    }

    public void setFreeSpinsTrigger(Integer freeSpinsTrigger) {
        this.freeSpinsTrigger = freeSpinsTrigger;
    }

    public Integer getFreeSpinsMultiplier() {
        return freeSpinsMultiplier;
    }

    public void setFreeSpinsMultiplier(Integer freeSpinsMultiplier) {
        this.freeSpinsMultiplier = freeSpinsMultiplier;
    }

    public Integer getFreeSpinsCount() {
        return freeSpinsCount;
    }

    public void setFreeSpinsCount(Integer freeSpinsCount) {
        this.freeSpinsCount = freeSpinsCount;
    }

    /**
     * Read by isMoreFreeSpinsSupported together with the trigger; on its own it enables nothing.
     */
    public Integer getMoreFreeSpinsCount() {
        return moreFreeSpinsCount;
    }

    public void setMoreFreeSpinsCount(Integer moreFreeSpinsCount) {
        this.moreFreeSpinsCount = moreFreeSpinsCount;
    }

    public boolean isFixedLines() {
        return fixedLines;
    }

    public void setFixedLines(boolean fixedLines) {
        this.fixedLines = fixedLines;
    }

    /**
     * The live map keyed by String; it starts empty, so a lookup before setup returns null.
     */
    public Map<String, ReelsRotationConfig> getReelsRotationConfigurations() {
        return reelsRotationConfigurations;
    }

    public void setReelsRotationConfigurations(Map<String, ReelsRotationConfig> reelsRotationConfigurations) {
        this.reelsRotationConfigurations = reelsRotationConfigurations;
    }

    public boolean isAnimateLockedReels() {
        return animateLockedReels;
    }

    public void setAnimateLockedReels(boolean animateLockedReels) {
        this.animateLockedReels = animateLockedReels;
    }

    /**
     * Left at 0 when never set; the units come from whoever loads and reads the value.
     */
    public int getAllLinesDuration() {
        return allLinesDuration;
    }

    public void setAllLinesDuration(int allLinesDuration) {
        this.allLinesDuration = allLinesDuration;
    }

    public int getLineToggleDuration() {
        return lineToggleDuration;
    }

    public void setLineToggleDuration(int lineToggleDuration) {
        this.lineToggleDuration = lineToggleDuration;
    }

    public int getWinAnimationDelay() {
        return winAnimationDelay;
    }

    public void setWinAnimationDelay(int winAnimationDelay) {
        this.winAnimationDelay = winAnimationDelay;
    }

    public boolean isMarvelJackpotSupported() {
        return marvelJackpotSupported;
    }

    public void setMarvelJackpotSupported(boolean marvelJackpotSupported) {
        this.marvelJackpotSupported = marvelJackpotSupported;
    }
}
