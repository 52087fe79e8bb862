/*
 * Reads the table-game settings out of the JSON game configuration and fills a
 * TableGameConfiguration with them. getConfig builds a fresh configuration and hands it to parse,
 * which runs the base parser first and then, in order, the limits, chips, cards, animations and
 * per-currency coin-size steps. Each step reads from the inherited gameConfig object, attaches its
 * sub-object to the configuration and then fills it. Optional keys fall back to fixed defaults,
 * while required keys are reported through missingPropertyError.
 */
package com.bralevo.ngm.game.common.table.utils;

import com.bralevo.casino.common.types.game.response.GameLimitsInfo;
import com.bralevo.game.context.GameContext;
import com.bralevo.ngm.core.jmm.json.JsonArray;
import com.bralevo.ngm.core.jmm.json.JsonObject;
import com.bralevo.ngm.game.common.core.utils.ConfigurationParser;
import com.bralevo.ngm.game.common.table.TableGameConfiguration;
import com.bralevo.ui.device.Resolution;
import com.bralevo.utils.log.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pythagoras.i.Point;

/**
 * Parse necessary properties from the game configuration
 */
public class TableConfigurationParser extends ConfigurationParser {

    /**
     * The JSON is handed to the base parser, which keeps it as the gameConfig every parse step
     * below reads from.
     */
    public TableConfigurationParser(JsonObject gameConfig) {
        super(gameConfig);
    }

    @Override
    public TableGameConfiguration getConfig() {
        // A new configuration is built on every call, so results are not cached or shared between
        // callers.
        TableGameConfiguration config = new TableGameConfiguration();
        parse(config);
        return config;
    }

    /**
     * Each sub-object is created here and passed in, so an overriding parser can supply its own
     * instance while the base steps still fill it.
     */
    protected void parse(TableGameConfiguration config) {
        super.parse(config);
        parseLimits(config);
        parseChips(config, new TableGameConfiguration.Chips());
        parseCards(config, new TableGameConfiguration.Cards());
        parseAnimations(config, new TableGameConfiguration.Animations());
        parseCurrencyCoinSizes(config);
    }

    protected void parseChips(TableGameConfiguration config, TableGameConfiguration.Chips chips) {
        JsonObject chipsConfig = gameConfig.getObject("chips");
        if (chipsConfig == null) {
            missingPropertyError("chips");
        }
        // The chips object is attached before it is filled, so the configuration holds the same
        // instance that the following lines populate.
        config.setChips(chips);
        // Without visible_chip_count, five chips are shown by default.
        Integer visibleChips = chipsConfig.getInt("visible_chip_count");
        if (visibleChips == null) {
            chips.setVisibleChipCount(5);
        } else {
            chips.setVisibleChipCount(visibleChips);
        }

        Float chipScale = chipsConfig.getNumber("default_chip_scale");
        if (chipScale == null) {
            chips.setDefaultChipScale(1f);
        } else {
            chips.setDefaultChipScale(chipScale);
        }

        Float placedChipScale = chipsConfig.getNumber("placed_chip_scale");
        if (placedChipScale == null) {
            chips.setPlacedChipScale(1f);
        } else {
            chips.setPlacedChipScale(placedChipScale);
        }

        Float lowBetAlpha = chipsConfig.getNumber("low_bet_alpha");
        if (lowBetAlpha == null) {
            chips.setLowBetAlpha(1f);
        } else {
            chips.setLowBetAlpha(lowBetAlpha);
        }

        // An offset array is read as [x, y] and only its first two elements are used; without the
        // key the offset is the origin.
        if (chipsConfig.containsKey("dragging_chip_offset")) {
            JsonArray posArr = chipsConfig.getArray("dragging_chip_offset");
            chips.setDraggingChipOffset(new Point(posArr.getInt(0), posArr.getInt(1)));
        } else {
            chips.setDraggingChipOffset(new Point(0, 0));
        }

        if (chipsConfig.containsKey("stacked_chip_offset")) {
            JsonArray posArr = chipsConfig.getArray("stacked_chip_offset");
            chips.setStackedChipOffset(new Point(posArr.getInt(0), posArr.getInt(1)));
        } else {
            chips.setStackedChipOffset(new Point(0, 0));
        }

        if (chipsConfig.containsKey("swipe_supported")) {
            chips.setSwipeSupported(chipsConfig.getBoolean("swipe_supported"));
        } else {
            chips.setSwipeSupported(true);
        }

        Resolution resolution = GameContext.resolution();
        // The drag threshold comes from the screen rather than the configuration: it is the longer
        // side divided by 25, so 1920x1080 gives 76.8.
        chips.setStartDraggingDelta(Math.max(resolution.getWidth(), resolution.getHeight()) / 25.0f);

        // hold_delay has no fallback here, so when it is absent the chips object keeps whatever
        // value it already had.
        Integer holdDelay = chipsConfig.getInt("hold_delay");
        if (holdDelay != null) {
            chips.setHoldDelay(holdDelay);
        }

        // chips_interval, chips_padding_left and chips_padding_right are the required chip values
        // and are reported when missing.
        Integer chipsInterval = chipsConfig.getInt("chips_interval");
        if (chipsInterval == null) {
            missingPropertyError("chips_interval");
        } else {
            chips.setChipsInterval(chipsInterval);
        }

        Integer chipsPaddingLeft = chipsConfig.getInt("chips_padding_left");
        if (chipsPaddingLeft == null) {
            missingPropertyError("chips_padding_left");
        } else {
            chips.setChipsPaddingLeft(chipsPaddingLeft);
        }

        Integer chipsPaddingRight = chipsConfig.getInt("chips_padding_right");
        if (chipsPaddingRight == null) {
            missingPropertyError("chips_padding_right");
        } else {
            chips.setChipsPaddingRight(chipsPaddingRight);
        }

        if (chipsConfig.containsKey("chips_panel_expanded")) {
            chips.setChipsPanelExpanded(chipsConfig.getBoolean("chips_panel_expanded"));
        } else {
            chips.setChipsPanelExpanded(false);
        }

        Float draggingChipAlpha = chipsConfig.getNumber("dragging_chip_alpha");
        if (draggingChipAlpha == null) {
            chips.setDraggingChipAlpha(1f);
        } else {
            chips.setDraggingChipAlpha(draggingChipAlpha);
        }

        Float chipsPanelShiftRatio = chipsConfig.getNumber("chips_panel_shift_ratio");
        if (chipsPanelShiftRatio == null) {
            chips.setChipsPanelShiftRatio(0f);
        } else {
            chips.setChipsPanelShiftRatio(chipsPanelShiftRatio);
        }

        // Without golden_chips_in_stack, five golden chips per stack is the default.
        Integer goldenChipsInStack = chipsConfig.getInt("golden_chips_in_stack");
        if (goldenChipsInStack != null) {
            chips.setGoldenChipsInStack(goldenChipsInStack);
        } else {
            chips.setGoldenChipsInStack(5);
        }

        if (chipsConfig.containsKey("golden_chips_amount_offset")) {
            JsonArray posArr = chipsConfig.getArray("golden_chips_amount_offset");
            chips.setGoldenChipsAmountOffset(new Point(posArr.getInt(0), posArr.getInt(1)));
        } else {
            // When no golden_chips_amount_offset is given, the fixed offset is 80 right and 10 up.
            chips.setGoldenChipsAmountOffset(new Point(80, -10));
        }
    }

    protected void parseAnimations(TableGameConfiguration config, TableGameConfiguration.Animations animations) {
        JsonObject animationsConfig = gameConfig.getObject("animations");
        if (animationsConfig == null) {
            missingPropertyError("animations");
        }
        // The same attach-then-fill order as for chips; all three durations here are required.
        config.setAnimations(animations);
        Integer chipHighlightDuration = animationsConfig.getInt("chip_highlight_duration");
        if (chipHighlightDuration == null) {
            missingPropertyError("chip_highlight_duration");
        } else {
            animations.setChipHighlightDuration(chipHighlightDuration);
        }
        Integer chipsPanelToggleDuration = animationsConfig.getInt("chips_panel_toggle_duration");
        if (chipsPanelToggleDuration == null) {
            missingPropertyError("chips_panel_toggle_duration");
        } else {
            animations.setChipsPanelToggleDuration(chipsPanelToggleDuration);
        }

        Integer winPanelToggleDuration = animationsConfig.getInt("win_panel_toggle_duration");
        if (winPanelToggleDuration == null) {
            missingPropertyError("win_panel_toggle_duration");
        } else {
            animations.setWinPanelToggleDuration(winPanelToggleDuration);
        }
    }

    protected void parseCards(TableGameConfiguration config, TableGameConfiguration.Cards cards) {
        // Cards are attached even when no "cards" object exists, so the default card properties
        // may then stay unset.
        config.setCards(cards);
        JsonObject cardsConfig = gameConfig.getObject("cards");
        if (cardsConfig != null) {
            cards.setDefault(parseCardProps(cardsConfig.getObject("default"), new TableGameConfiguration.CardProps()));
        }
    }

    /**
     * Only keys that are present are applied; scale and offset otherwise keep the values props
     * already had, and offset must be an array to be used.
     */
    protected TableGameConfiguration.CardProps parseCardProps(JsonObject json, TableGameConfiguration.CardProps props) {
        Float scale = json.getNumber("scale");
        if (scale != null) {
            props.setScale(scale);
        }
        if (json.containsKey("offset") && json.isArray("offset")) {
            JsonArray arr = json.getArray("offset");
            props.setOffset(new Point(arr.getInt(0), arr.getInt(1)));
        }
        return props;
    }

    protected void parseLimits(TableGameConfiguration config) {
        // The first entry becomes the main limit and later entries become alternatives. For
        // example, [{10,100},{20,500},{50,1000}] gives limits 10/100 with two alternative limits.
        JsonArray limitsArray = gameConfig.getArray("limits");
        if (limitsArray == null) {
            missingPropertyError("limits");
        }

        GameLimitsInfo limits = new GameLimitsInfo();
        List<GameLimitsInfo> altlimits = new ArrayList<>();
        if (limitsArray.length() > 0) {

            for (int i = 0; i < limitsArray.length(); i++) {
                JsonObject limitObject = limitsArray.getObject(i);
                Integer minBet = limitObject.getInt("min_bet");
                Integer maxBet = limitObject.getInt("max_bet");
                GameLimitsInfo gameLimitsInfo = new GameLimitsInfo();
                // The min_bet and max_bet values are widened to long for GameLimitsInfo.
                gameLimitsInfo.setMinBet(minBet.longValue());
                gameLimitsInfo.setMaxBet(maxBet.longValue());

                // The positional-bet bounds and fun-notice counters are not configurable and are
                // zeroed on every entry.
                gameLimitsInfo.setMaxPosBet(0L);
                gameLimitsInfo.setMinPosBet(0L);
                gameLimitsInfo.setFunNoticeGames(0);
                gameLimitsInfo.setFunNoticePayouts(0);

                // the first entry is the default limit, the rest are alternatives
                if (i == 0) {
                    limits.setMinBet(gameLimitsInfo.getMinBet());
                    limits.setMaxBet(gameLimitsInfo.getMaxBet());
                } else {
                    altlimits.add(gameLimitsInfo);
                }
            }

            // The main limit gets the same zeroed fields as the alternatives, and it takes the
            // alternative list, which is empty when only one entry exists.
            limits.setMaxPosBet(0L);
            limits.setMinPosBet(0L);
            limits.setFunNoticeGames(0);
            limits.setFunNoticePayouts(0);
            limits.setAltLimits(altlimits);

        } else {
            // An empty limits array is rejected outright, because there is no entry to use as the
            // main limit.
            throw new IllegalArgumentException("Array with limits is empty! Limits array should have though one limit object");
        }

        config.setLimits(limits);
    }

    /**
     * Fill coinSize arrays for all currencies.
     * In case when certain currency does not specify any coin size it use parent currency list.
     *
     * @param config TableGameConfiguration
     */
    protected void parseCurrencyCoinSizes(TableGameConfiguration config) {
        // When show_additional_table_chips is absent, it defaults to 0.
        Integer showAdditionalTableChips = gameConfig.getInt("show_additional_table_chips");
        if (showAdditionalTableChips != null) {
            config.setShowAdditionalTableChips(showAdditionalTableChips);
        } else {
            config.setShowAdditionalTableChips(0);
        }

        // get currency coin sizes json
        JsonObject json = gameConfig.getObject("currency_coin_sizes");
        if (json == null) {
            missingPropertyError("currency_coin_sizes");
        }

        final Map<String, List<Integer>> currencyCoinSizes = new HashMap<>();

        // Each key maps either to an array of coin sizes or to a string naming a parent currency.
        // A string is looked up once as another key, and the result is stored under the original
        // key. For example, "EUR": [1,5,25] with "GBP": "EUR" gives GBP the sizes 1, 5 and 25.
        for (String key : json.keys()) {

            // get code of parent currency
            String code = json.isArray(key) ? key : json.getString(key);
            // For an array-valued key, code equals the key, so its own array is read here.
            JsonArray jsonCoinSizes = json.getArray(code);

            // if we found coin sizes of parent currency
            if (jsonCoinSizes != null) {
                List<Integer> coinSizes = new ArrayList<>(jsonCoinSizes.length());
                for (int i = 0; i < jsonCoinSizes.length(); i++) {
                    coinSizes.add(jsonCoinSizes.getInt(i));
                }
                currencyCoinSizes.put(key, coinSizes);
            } else {
                // When the lookup yields no array, the currency is left out of the map and only a
                // warning is logged.
                Logger.warn("Cann't find value for currency code \"" + key + "\". Cause there is not parent currency value for code \"" + json.getString(key) + "\".");
            }

        }
        // The resulting HashMap is stored as is, so the currency order from the JSON is not kept.
        config.setCurrencyCoinSizes(currencyCoinSizes);
    }

}
