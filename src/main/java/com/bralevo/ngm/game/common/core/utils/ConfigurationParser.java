/*
 * Builds a GameConfiguration from the game's JSON configuration. getConfig creates a new object
 * and parse fills it section by section. Mandatory keys (game_code, server_type, coin_sizes,
 * win_ranges) throw a RuntimeException through missingPropertyError; all other keys fall back to
 * defaults or stay unset. Static helpers turn JSON arrays into lists, arrays, positions and sizes.
 * Position and size entries starting with "${" are evaluated by a static expression translator
 * that the constructor builds from the JMM variables. parse does not call parseTutorialPages;
 * tutorial pages are read only when a caller invokes it.
 */
package com.bralevo.ngm.game.common.core.utils;

import com.bralevo.game.context.GameContext;
import com.bralevo.ngm.core.jmm.json.JsonArray;
import com.bralevo.ngm.core.jmm.json.JsonObject;
import com.bralevo.ngm.core.jmm.model.Jmm;
import com.bralevo.ngm.core.jmm.model.common.Position;
import com.bralevo.ngm.core.jmm.model.common.Size;
import com.bralevo.ngm.core.jmm.model.expressions.LexicalTranslator;
import com.bralevo.ngm.game.common.core.GameConfiguration;
import com.bralevo.ngm.game.common.slot.model.TooltipArrow;
import com.bralevo.ngm.game.common.slot.model.TutorialPage;
import com.bralevo.ngm.game.common.slot.model.TutorialTooltip;
import com.bralevo.utils.log.Logger;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class ConfigurationParser {

    protected JsonObject gameConfig;
    /**
     * Static and shared by all instances: each construction replaces it, and processProperty, used
     * by the static getPosition and getSize, reads it.
     */
    private static LexicalTranslator translator;

    public ConfigurationParser(JsonObject gameConfig) {
        this.gameConfig = gameConfig;
        // "jmm" must already be in GameContext, or reading its variables fails here.
        Jmm jmm = GameContext.get("jmm");
        translator = new LexicalTranslator(jmm.getVariables());
    }

    /**
     * Each call re-reads the JSON into a fresh object; results are not cached.
     */
    public GameConfiguration getConfig() {
        GameConfiguration config = new GameConfiguration();
        parse(config);
        return config;
    }

    /**
     * Protected so a subclass can extend parsing; missing mandatory keys stop parsing at the first
     * one found, in this order.
     */
    protected void parse(GameConfiguration config) {
        parseCurrency(config);
        parseGameSettings(config);
        parseCoinSizes(config);
        parseWinRanges(config);
        parseFreeSpinsBonusSettings(config);
        parseBuildInfoVisibility(config);
        parseGameBuildInfo(config);
    }

    private void parseCurrency(GameConfiguration config) {

        // Defaults: "." for decimals, no group separator.
        String numberSeparator = gameConfig.getString("number_separator");
        if (numberSeparator == null) numberSeparator = ".";
        config.setNumberSeparator(numberSeparator);

        String groupSeparator = gameConfig.getString("group_separator");
        if (groupSeparator == null) groupSeparator = "";
        config.setGroupSeparator(groupSeparator);

        // containsKey is tested first so an explicit false is kept; only an absent key defaults to
        // true.
        boolean signPrefix = gameConfig.containsKey("sign_prefix") ?
                gameConfig.getBoolean("sign_prefix") : true;
        config.setSignPrefix(signPrefix);

        boolean keepZeroDecimalNumber = gameConfig.containsKey("keep_zero_decimal_number") ?
                gameConfig.getBoolean("keep_zero_decimal_number") : true;
        config.setKeepZeroDecimalNumber(keepZeroDecimalNumber);

        // The int read is widened to long; defaults are 100000 for balance and 5000 for low
        // balance.
        Integer balance = gameConfig.getInt("demo_balance");
        if (balance != null) {
            config.setDemoBalance(balance);
        } else {
            config.setDemoBalance(100000L);
        }

        Integer lowBalance = gameConfig.getInt("demo_low_balance");
        if (lowBalance != null) {
            config.setLowBalance(lowBalance);
        } else {
            config.setLowBalance(5000L);
        }

        String currencyCode = gameConfig.getString("demo_currency_code");
        if (currencyCode != null) {
            config.setDemoCurrencyCode(currencyCode);
        } else {
            config.setDemoCurrencyCode("usd");
        }

        String currencySign = gameConfig.getString("demo_currency_sign");
        if (currencySign != null) {
            config.setDemoCurrencySign(currencySign);
        } else {
            config.setDemoCurrencySign("$");
        }
    }

    private void parseGameSettings(GameConfiguration config) {
        // No default: an absent id is stored as null.
        config.setAnalyticsId(gameConfig.getString("googleAnalyticsId"));

        String gameCode = gameConfig.getString("game_code");
        // missingPropertyError throws, so setGameCode never receives null.
        if (gameCode == null) {
            missingPropertyError("game_code");
        }
        config.setGameCode(gameCode);

        String gameVersion = gameConfig.getString("game_version");
        if (gameVersion == null) {
            gameVersion = "1.0";
        }
        config.setGameVersion(gameVersion);

        boolean settingsEnabled = gameConfig.containsKey("settings_enabled") ?
                gameConfig.getBoolean("settings_enabled") : false;
        config.setSettingsEnabled(settingsEnabled);

        boolean helpEnabled = gameConfig.containsKey("help_enabled") ?
                gameConfig.getBoolean("help_enabled") : true;
        config.setHelpEnabled(helpEnabled);

        boolean showPaytableAsActivity = gameConfig.containsKey("show_paytable_as_scene") ?
                gameConfig.getBoolean("show_paytable_as_scene") : false;
        config.setShowPaytableAsScene(showPaytableAsActivity);

        boolean helpBetLimitsPanelVisible = gameConfig.containsKey("help_bet_limits_panel_visible") ?
                gameConfig.getBoolean("help_bet_limits_panel_visible") : false;
        config.setHelpBetLimitsPanelVisible(helpBetLimitsPanelVisible);

        boolean paytableEnabled = gameConfig.containsKey("paytable_enabled") ?
                gameConfig.getBoolean("paytable_enabled") : true;
        config.setPaytableEnabled(paytableEnabled);

        boolean jackpotSupported = gameConfig.containsKey("jackpot_supported") ?
                gameConfig.getBoolean("jackpot_supported") : false;
        config.setJackpotSupported(jackpotSupported);

        // URLs are read only for enabled features; otherwise they keep whatever GameConfiguration
        // holds by default.
        if (helpEnabled) {
            String helpUrl = gameConfig.getString("help_url");
            config.setHelpUrl(helpUrl);
        }
        if (paytableEnabled) {
            String paytableUrl = gameConfig.getString("paytable_url");
            config.setPaytableUrl(paytableUrl);
        }

        String sOrientation = gameConfig.getString("supported_orientation");
        if (sOrientation != null) {
            // Upper-cased so "landscape" matches LANDSCAPE; a name that matches no constant makes
            // valueOf throw IllegalArgumentException.
            GameConfiguration.SupportedOrientation orientation = GameConfiguration.SupportedOrientation.valueOf(sOrientation.toUpperCase());
            config.setSupportedOrientation(orientation);
        } else {
            config.setSupportedOrientation(GameConfiguration.SupportedOrientation.LANDSCAPE);
        }

        boolean modeChangeSupported = gameConfig.containsKey("screen_mode_change_supported") ?
                gameConfig.getBoolean("screen_mode_change_supported") : false;
        config.setScreenModeChangeSupported(modeChangeSupported);

        String server = gameConfig.getString("server_type");
        // The throw from missingPropertyError is what keeps the toUpperCase call below from seeing
        // null.
        if (server == null) {
            missingPropertyError("server_type");
        }
        GameConfiguration.ServerType serverType = GameConfiguration.ServerType.valueOf(server.toUpperCase());
        config.setServerType(serverType);

        // Defaults are 5000 for the waiting delay and 30000 for the timeout, in whatever unit the
        // consumers use.
        Integer waitingDelay = gameConfig.getInt("awaiting_server_delay");
        if (waitingDelay == null) {
            waitingDelay = 5000;
        }
        config.setAwaitingServerDelay(waitingDelay);

        Integer serverTimeout = gameConfig.getInt("server_timeout");
        if (serverTimeout == null) {
            serverTimeout = 30000;
        }
        config.setServerTimeout(serverTimeout);

        // Read as a nullable Boolean, unlike the containsKey pattern above; absent means false.
        Boolean singleLoginSessionSupported = gameConfig.getBoolean("single_login_session_supported");
        if (singleLoginSessionSupported == null) {
            singleLoginSessionSupported = false;
        }
        config.setSingleLoginSessionSupported(singleLoginSessionSupported);

        boolean strictCheats = gameConfig.containsKey("strict_cheats") ?
                gameConfig.getBoolean("strict_cheats") : false;
        config.setStrictCheats(strictCheats);
    }

    /**
     * coin_sizes is mandatory. coin_size_index defaults to 0 and is not checked against the list
     * length here.
     */
    private void parseCoinSizes(GameConfiguration config) {
        JsonArray jsonCoinSizes = gameConfig.getArray("coin_sizes");
        List<Integer> coinSizes = null;
        if (jsonCoinSizes != null) {
            coinSizes = getIntList(jsonCoinSizes);
        } else {
            missingPropertyError("coin_sizes");
        }
        config.setCoinSizes(coinSizes);

        Integer coinSizeIndex = gameConfig.getInt("coin_size_index");
        if (coinSizeIndex == null) {
            coinSizeIndex = 0;
        }
        config.setCoinIndex(coinSizeIndex);
    }

    /**
     * No defaults: absent build time or version are stored as null.
     */
    private void parseGameBuildInfo(GameConfiguration config) {

        String timestamp = gameConfig.getString("game.timestamp");
        config.setGameBuildTime(timestamp);

        String version = gameConfig.getString("game.ver");
        config.setGameBuildVersion(version);
    }

    /**
     * Help game info is shown unless the key is present and false.
     */
    private void parseBuildInfoVisibility(GameConfiguration config) {

        if (gameConfig.containsKey("help_game_info_visible")) {
            config.setHelpGameInfoVisible(gameConfig.getBoolean("help_game_info_visible"));
        } else {
            config.setHelpGameInfoVisible(true);
        }
    }

    /**
     * Mandatory; entries are kept as strings, unparsed.
     */
    private void parseWinRanges(GameConfiguration config) {
        JsonArray jsonWinRanges = gameConfig.getArray("win_ranges");
        if (jsonWinRanges != null) {
            config.setWinRanges(getStringList(jsonWinRanges));
        } else {
            missingPropertyError("win_ranges");
        }
    }

    /**
     * Always throws; the parse methods rely on this to stop before using a null value, so an
     * override that returns normally lets that null go on.
     */
    protected void missingPropertyError(String property) {
        throw new RuntimeException("Missing \"" + property + "\" property in game configuration");
    }

    /**
     * No null check; jsonArray must exist.
     */
    public static int[] getIntArray(JsonArray jsonArray) {
        int[] intArray = new int[jsonArray.length()];
        for (int i = 0; i < jsonArray.length(); i++) {
            intArray[i] = jsonArray.getInt(i);
        }
        return intArray;
    }

    public static List<Integer> getIntList(JsonArray jsonArray) {
        List<Integer> intList = new ArrayList<Integer>(jsonArray.length());
        for (int i = 0; i < jsonArray.length(); i++) {
            intList.add(jsonArray.getInt(i));
        }
        return intList;
    }

    public static List<String> getStringList(JsonArray jsonArray) {

        List<String> strList = new ArrayList<String>(jsonArray.length());
        for (int i = 0; i < jsonArray.length(); i++) {
            strList.add(jsonArray.getString(i));
        }
        return strList;
    }

    /**
     * Takes elements 0 and 1 as x and y through processProperty. An absent key logs a warning and
     * gives Position.ZERO.
     */
    public static Position getPosition(JsonObject json, String key) {
        Position position;
        if (json.containsKey(key)) {
            JsonArray positionArray = json.getArray(key);
            position = new Position(processProperty(positionArray, 0), processProperty(positionArray, 1));
        } else {
            Logger.warn("Cannot parse position, position array is not found of by key \"" +
                    key + "\". Position is set to [0, 0]!");
            position = Position.ZERO;
        }

        return position;
    }

    /**
     * An absent key gives a 1x1 size, not 0x0, after a warning.
     */
    public static Size getSize(JsonObject json, String key) {
        Size size;
        if (json.containsKey(key)) {
            JsonArray sizeArray = json.getArray(key);
            size = new Size(processProperty(sizeArray, 0), processProperty(sizeArray, 1));
        } else {
            Logger.warn("Cannot parse size, size array is not found by key \"" +
                    key + "\". Size is set to [1, 1]!");
            size = new Size(1, 1);

        }
        return size;
    }

    private static int processProperty(JsonArray array, int position) {
        String value = array.getString(position);
        // The element is first read as a string; if it starts with "${" after trimming, the
        // translator evaluates it and the number is truncated by intValue. Otherwise the element
        // is read as an int, so ["${w}", 40] mixes both paths.
        return value != null && value.trim().startsWith("${") ? translator.evaluateExpression(value).intValue() : array.getInt(position);
    }

    /**
     * Runs only when tutorial_pages exists; otherwise config is left untouched. Pages with a null
     * or empty id are skipped. Pages whose tooltips are all rejected are still added, with an
     * empty list.
     */
    protected void parseTutorialPages(GameConfiguration config) {
        if (gameConfig.containsKey("tutorial_pages")) {

            List<TutorialPage> tutorialPages = new LinkedList<TutorialPage>();
            JsonArray tutorialPagesArray = gameConfig.getArray("tutorial_pages");
            for (JsonObject tutorialPageObject : tutorialPagesArray) {
                String pageId = tutorialPageObject.getString("id");

                if(pageId == null || pageId.isEmpty()) {
                    continue;
                }

                List<TutorialTooltip> tooltips = new LinkedList<TutorialTooltip>();
                JsonArray tooltipsArray = tutorialPageObject.getArray("tooltips");
                // The "tooltips" array is read without a check, so each page needs it.
                for (JsonObject tooltipObject : tooltipsArray) {

                    // Mandatory check runs first, so incomplete tooltips are logged and never
                    // reach the visibility check; invisible ones are dropped silently.
                    if(!checkMandatoryProperties(tooltipObject) || !isTooltipVisible(tooltipObject)) {
                        continue;
                    }

                    String id = tooltipObject.getString("id");
                    String title = tooltipObject.getString("title");
                    String text = tooltipObject.getString("text");
                    Position tooltipPosition = getPosition(tooltipObject, "pos");
                    Integer width = tooltipObject.getInt("width");
                    JsonArray arrowsArray = tooltipObject.getArray("arrows");
                    String tooltipGroup;
                    // Only a string value is used; a missing or non-string group becomes
                    // "default".
                    if(tooltipObject.isString("group")) {
                        tooltipGroup = tooltipObject.getString("group");
                    } else {
                        tooltipGroup = "default";
                    }

                    // Width is optional; absent means 120 with a warning.
                    if(width == null) {
                        Logger.warn("Width of the tooltip is not defined, set to default 120.");
                        width = 120;
                    }
                    List<TooltipArrow> arrows = new LinkedList<TooltipArrow>();
                    // Arrows need no fields of their own: a missing "start" is passed as null and
                    // a missing "end_pos" becomes Position.ZERO.
                    for (JsonObject arrowObject : arrowsArray) {
                        String startSidePosition = arrowObject.getString("start");
                        Position endPosition = getPosition(arrowObject, "end_pos");
                        String arrowGroup;
                        if(arrowObject.isString("group")) {
                            arrowGroup = arrowObject.getString("group");
                        } else {
                            arrowGroup = "default";
                        }

                        arrows.add(new TooltipArrow(startSidePosition, endPosition, arrowGroup));
                    }

                    tooltips.add(new TutorialTooltip(id, title, text, tooltipPosition, width, arrows, tooltipGroup));
                }

                tutorialPages.add(new TutorialPage(pageId, tooltips));
            }

            config.setTutorialPages(tutorialPages);
        }
    }

    private boolean isTooltipVisible(JsonObject tooltipObject) {
        // Absent "visible" means visible; only an explicit false hides the tooltip.
        return !tooltipObject.containsKey("visible") || tooltipObject.getBoolean("visible");
    }

    /**
     * id, title, text, pos and arrows are required; width and group are optional.
     */
    private boolean checkMandatoryProperties(JsonObject tooltipObject) {
        boolean allPresent = tooltipObject.containsKey("id") && tooltipObject.containsKey("title") &&
                tooltipObject.containsKey("text") && tooltipObject.containsKey("pos") && tooltipObject.containsKey("arrows");

        if(!allPresent) {
            Logger.warn("Cannot parse jmm tutorial tooltip - one of mandatory parameters is absent!");
        }

        return allPresent;
    }

    private void parseFreeSpinsBonusSettings(GameConfiguration config) {
        // Set only when the key exists; otherwise GameConfiguration keeps its own default.
        if (gameConfig.containsKey("free_spins_bonus_supported")) {
            config.setFreeSpinsBonusSupported(gameConfig.getBoolean("free_spins_bonus_supported"));
        }
    }
}
