/*
 * Holds the table-game settings on top of GameConfiguration: card, chip and animation sub-settings
 * as nested beans, lists of coin sizes keyed by string, table limits and an int setting for
 * additional table chips. The nested beans are plain mutable holders filled through setters and
 * read through getters. Nothing here validates their values. The one computed value,
 * getVisibleCoinCount, combines the chips section with limits fetched from the shared GameContext,
 * so it expects a UserContext to be stored there under "userContext" when it is called. The Key
 * interface collects the string names of the sections and entries.
 */
package com.bralevo.ngm.game.common.table;

import com.bralevo.casino.common.types.game.response.GameLimitsInfo;
import com.bralevo.game.context.GameContext;
import com.bralevo.ngm.game.common.core.GameConfiguration;
import com.bralevo.utils.game.UserContext;
import com.bralevo.utils.game.model.GameLimits;

import java.util.List;
import java.util.Map;

import pythagoras.i.IPoint;

public class TableGameConfiguration extends GameConfiguration {

    /**
     * Scale factor and 2D integer offset (pythagoras IPoint) for cards; they read as 0 and null
     * until a setter runs.
     */
    public static class CardProps {

        private float scale;
        private IPoint offset;

        public float getScale() {
            return scale;
        }

        public void setScale(float scale) {
            this.scale = scale;
        }

        public IPoint getOffset() {
            return offset;
        }

        public void setOffset(IPoint offset) {
            this.offset = offset;
        }
    }

    /**
     * Wraps a single CardProps exposed as "default"; the field is named def and the accessors
     * getDefault/setDefault because default is a reserved word in Java.
     */
    public static class Cards {

        private CardProps def;

        public CardProps getDefault() {
            return def;
        }

        public void setDefault(CardProps def) {
            this.def = def;
        }
    }

    /**
     * Three integer durations for the chips panel toggle, the win panel toggle and chip
     * highlighting, each 0 until set.
     */
    public static class Animations {

        private int chipsPanelToggleDuration;
        private int winPanelToggleDuration;
        private int chipHighlightDuration;

        public int getChipHighlightDuration() {
            return chipHighlightDuration;
        }

        public void setChipHighlightDuration(int chipHighlightDuration) {
            this.chipHighlightDuration = chipHighlightDuration;
        }

        public int getChipsPanelToggleDuration() {
            return chipsPanelToggleDuration;
        }

        public void setChipsPanelToggleDuration(int chipsPanelToggleDuration) {
            this.chipsPanelToggleDuration = chipsPanelToggleDuration;
        }

        public int getWinPanelToggleDuration() {
            return winPanelToggleDuration;
        }

        public void setWinPanelToggleDuration(int winPanelToggleDuration) {
            this.winPanelToggleDuration = winPanelToggleDuration;
        }
    }

    /**
     * Chip panel and chip dragging settings as plain fields; the three IPoint fields stay null
     * until set, so callers of their getters get null if the configuration never supplied them.
     */
    public static class Chips {

        /**
         * Upper bound used by getVisibleCoinCount: the count it returns never exceeds this value,
         * even when more coin sizes are available.
         */
        private int visibleChipCount;
        private boolean chipsPanelExpanded;
        private float defaultChipScale;
        private float placedChipScale;
        private float draggingChipAlpha;
        private float lowBetAlpha;
        private IPoint draggingChipOffset;
        private IPoint stackedChipOffset;
        private int chipsInterval;
        private float startDraggingDelta;
        private int holdDelay;
        private boolean swipeSupported;
        private int chipsPaddingLeft;
        private int chipsPaddingRight;
        private float chipsPanelShiftRatio;
        private int goldenChipsInStack;
        private IPoint goldenChipsAmountOffset;

        public int getVisibleChipCount() {
            return visibleChipCount;
        }

        public void setVisibleChipCount(int visibleChipCount) {
            this.visibleChipCount = visibleChipCount;
        }

        public float getDefaultChipScale() {
            return defaultChipScale;
        }

        public void setDefaultChipScale(float defaultChipScale) {
            this.defaultChipScale = defaultChipScale;
        }

        public float getPlacedChipScale() {
            return placedChipScale;
        }

        public void setPlacedChipScale(float placedChipScale) {
            this.placedChipScale = placedChipScale;
        }

        public float getLowBetAlpha() {
            return lowBetAlpha;
        }

        public void setLowBetAlpha(float lowBetAlpha) {
            this.lowBetAlpha = lowBetAlpha;
        }

        public IPoint getDraggingChipOffset() {
            return draggingChipOffset;
        }

        public void setDraggingChipOffset(IPoint draggingChipOffset) {
            this.draggingChipOffset = draggingChipOffset;
        }

        public IPoint getStackedChipOffset() {
            return stackedChipOffset;
        }

        public void setStackedChipOffset(IPoint stackedChipOffset) {
            this.stackedChipOffset = stackedChipOffset;
        }

        public float getStartDraggingDelta() {
            return startDraggingDelta;
        }

        public void setStartDraggingDelta(float startDraggingDelta) {
            this.startDraggingDelta = startDraggingDelta;
        }

        public int getHoldDelay() {
            return holdDelay;
        }

        public void setHoldDelay(int holdDelay) {
            this.holdDelay = holdDelay;
        }

        public boolean isSwipeSupported() {
            return swipeSupported;
        }

        public void setSwipeSupported(boolean swipeSupported) {
            this.swipeSupported = swipeSupported;
        }

        public int getChipsInterval() {
            return chipsInterval;
        }

        public void setChipsInterval(int chipsInterval) {
            this.chipsInterval = chipsInterval;
        }

        public int getChipsPaddingLeft() {
            return chipsPaddingLeft;
        }

        public void setChipsPaddingLeft(int chipsPaddingLeft) {
            this.chipsPaddingLeft = chipsPaddingLeft;
        }

        public int getChipsPaddingRight() {
            return chipsPaddingRight;
        }

        public void setChipsPaddingRight(int chipsPaddingRight) {
            this.chipsPaddingRight = chipsPaddingRight;
        }

        public float getChipsPanelShiftRatio() {
            return chipsPanelShiftRatio;
        }

        public void setChipsPanelShiftRatio(float chipsPanelShiftRatio) {
            this.chipsPanelShiftRatio = chipsPanelShiftRatio;
        }

        public boolean isChipsPanelExpanded() {
            return chipsPanelExpanded;
        }

        public void setChipsPanelExpanded(boolean chipsPanelExpanded) {
            this.chipsPanelExpanded = chipsPanelExpanded;
        }

        public float getDraggingChipAlpha() {
            return draggingChipAlpha;
        }

        public void setDraggingChipAlpha(float draggingChipAlpha) {
            this.draggingChipAlpha = draggingChipAlpha;
        }

        public int getGoldenChipsInStack() {
            return goldenChipsInStack;
        }

        public void setGoldenChipsInStack(int goldenChipsInStack) {
            this.goldenChipsInStack = goldenChipsInStack;
        }

        public IPoint getGoldenChipsAmountOffset() {
            return goldenChipsAmountOffset;
        }

        public void setGoldenChipsAmountOffset(IPoint goldenChipsAmountOffset) {
            this.goldenChipsAmountOffset = goldenChipsAmountOffset;
        }
    }

    /**
     * The sub-sections start as null; chips in particular must be set before getVisibleCoinCount
     * is called, since that method dereferences getChips().
     */
    private Animations animations;
    private Cards cards;
    private Chips chips;
    /**
     * Stays 0 unless set; TableGameCore.jmmLoaded writes it only with 0, 1 or 2 taken from the
     * show_additional_table_chips launch parameter.
     */
    private int showAdditionalTableChips;
    /**
     * Lists of integer coin sizes keyed by string; the Key constants CURRENCY_COIN_SIZES
     * ("currency_coin_sizes") and DEFAULT_CURRENCY_COIN_SIZES ("default") correspond to this map
     * and one of its keys.
     */
    private Map<String, List<Integer>> currencyCoinSizes;
    /**
     * Limits as held in this configuration; getVisibleCoinCount does not read this field but the
     * GameLimits of the user context's game data.
     */
    private GameLimitsInfo limits;

    public Chips getChips() {
        return chips;
    }

    public void setChips(Chips chips) {
        this.chips = chips;
    }

    public Cards getCards() {
        return cards;
    }

    public void setCards(Cards cards) {
        this.cards = cards;
    }

    public Animations getAnimations() {
        return animations;
    }

    public void setAnimations(Animations animations) {
        this.animations = animations;
    }

    public GameLimitsInfo getLimits() {
        return limits;
    }

    public void setLimits(GameLimitsInfo limits) {
        this.limits = limits;
    }

    public Map<String, List<Integer>> getCurrencyCoinSizes() {
        return currencyCoinSizes;
    }

    public void setCurrencyCoinSizes(Map<String, List<Integer>> currencyCoinSizes) {
        this.currencyCoinSizes = currencyCoinSizes;
    }

    public int getShowAdditionalTableChips() {
        return showAdditionalTableChips;
    }

    public void setShowAdditionalTableChips(int showAdditionalTableChips) {
        this.showAdditionalTableChips = showAdditionalTableChips;
    }


	/**
	 * Returns the smaller of the number of available coin sizes and the configured visible chip
	 * count.
	 */
	public int getVisibleCoinCount() {
        // The limits come from the UserContext stored in GameContext under "userContext"; the cast
        // throws ClassCastException if an object of another type is stored there.
        GameLimits gameLimits = ((UserContext)GameContext.get("userContext")).getGameData().getLimits();
        // Coin sizes from the user context win only when the limits object and its list exist and
        // the list is non-empty; e.g. 8 sizes with visibleChipCount 6 gives 6, and 3 sizes with
        // visibleChipCount 6 gives 3.
        if (gameLimits != null && gameLimits.getCoinSizes() != null && gameLimits.getCoinSizes().size() > 0)
            return Math.min(gameLimits.getCoinSizes().size(), getChips().getVisibleChipCount());
        // Fallback when the user context limits carry no coin sizes: this configuration's own
        // getCoinSizes() list is capped the same way, e.g. an empty limits list, 4 configured
        // sizes and visibleChipCount 6 gives 4.
        return Math.min(getCoinSizes().size(), getChips().getVisibleChipCount());
    }
	
    /**
     * String names for configuration sections and entries, such as "chips" for the chips section
     * and "chips_interval" within it; TableGameCore also uses SHOW_ADDITIONAL_TABLE_CHIPS as the
     * name of a launch parameter.
     */
    public interface Key {
        String ANIMATIONS_SECTION = "animations";
        String CARDS_SECTION = "cards";
        String CARDS_DEFAULT = "default";
        String CARD_OFFSET = "offset";
        String CARD_SCALE = "scale";
        String CHIPS_SECTION = "chips";
        String CHIPS_PANEL_TOGGLE_DURATION = "chips_panel_toggle_duration";
        String CHIPS_PANEL_EXPANDED = "chips_panel_expanded";
        String CHIPS_INTERVAL = "chips_interval";
        String WIN_PANEL_TOGGLE_DURATION = "win_panel_toggle_duration";
        String CHIP_HIGHLIGHT_DURATION = "chip_highlight_duration";
        String VISIBLE_CHIP_COUNT = "visible_chip_count";
        String DEFAULT_CHIP_SCALE = "default_chip_scale";
        String PLACED_CHIP_SCALE = "placed_chip_scale";
        String DRAGGING_CHIP_ALPHA = "dragging_chip_alpha";
        String LOW_BET_ALPHA = "low_bet_alpha";
        String HOLD_DELAY = "hold_delay";
        String DRAGGING_CHIP_OFFSET = "dragging_chip_offset";
        String STACKED_CHIP_OFFSET = "stacked_chip_offset";
        String CHIPS_PADDING_LEFT = "chips_padding_left";
        String CHIPS_PADDING_RIGHT = "chips_padding_right";
        String CHIPS_PANEL_BUTTONS_ALIGN = "chips_panel_buttons_align";
        String SHOW_ADDITIONAL_TABLE_CHIPS = "show_additional_table_chips";
        String SWIPE_SUPPORTED = "swipe_supported";
        String CURRENCY_COIN_SIZES = "currency_coin_sizes";
        String DEFAULT_CURRENCY_COIN_SIZES = "default";
        String LIMITS = "limits";
        String MIN_BET = "min_bet";
        String MAX_BET = "max_bet";
    }
}
