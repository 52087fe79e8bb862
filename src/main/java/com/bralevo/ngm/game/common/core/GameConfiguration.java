/*
 * Mutable settings holder for a game, filled through plain setters; a nested Key interface lists
 * string constants named after the settings. Most members store and return a field unchanged.
 * getCoinSize and getTopWinRange derive values, and getCoinSize prefers coin sizes from the
 * UserContext held in GameContext over the local list. setWarningsEnabled reaches the
 * RemotePlatformMessenger in GameContext whenever an already set value changes. Two nested enums
 * give the allowed server types and screen orientations.
 */
package com.bralevo.ngm.game.common.core;

import com.bralevo.game.context.GameContext;
import com.bralevo.ngm.game.common.core.platformrequests.RemotePlatformMessenger;
import com.bralevo.ngm.game.common.slot.model.TutorialPage;
import com.bralevo.utils.game.UserContext;
import com.bralevo.utils.game.model.GameLimits;

import java.util.LinkedList;
import java.util.List;

public class GameConfiguration {

    private String gameCode;
    private String gameVersion;
    private String gameBuildVersion;
    private String gameBuildTime;
    private String analyticsId;
    private boolean settingsEnabled;
    private boolean helpEnabled;
    private boolean paytableEnabled;
    private boolean strictCheats;
    private long demoBalance;
    private long lowBalance;
    private String demoCurrencyCode;
    private String demoCurrencySign;

    /**
     * Fallback coin list, used by getCoinSize only when the user context's limits give no
     * non-empty list.
     */
    private List<Integer> coinSizes;
    /**
     * Boxed, so getCoinSize unboxes it and needs it set before the first call.
     */
    private Integer coinIndex;
    private int serverTimeout;

    /**
     * Has no default; getTopWinRange needs setWinRanges called first.
     */
    private List<String> winRanges;

    private SupportedOrientation supportedOrientation;
    private boolean screenModeChangeSupported;
    private boolean jackpotSupported;
    private String helpUrl;
    private String paytableUrl;
    private ServerType serverType;
    private int awaitingServerDelay;
    private boolean singleLoginSessionSupported;
    private String language;
    private String brand;
    private boolean showPaytableAsScene;
    private boolean helpBetLimitsPanelVisible;
    private boolean freeSpinsBonusSupported;
    private boolean helpGameInfoVisible;
    
    /**
     * Boxed so that null can mean not yet set; setWarningsEnabled relies on that to skip the
     * notification on the first assignment.
     */
    private Boolean warningsEnabled;

    /**
     * Starts as an empty list, so getTutorialPages returns an empty list rather than null until a
     * setter replaces it.
     */
    private List<TutorialPage> tutorialPages = new LinkedList<>();

    /**
     * One more than the number of ranges: three entries in winRanges give 4.
     */
    public int getTopWinRange() {
        return winRanges.size() + 1;
    }
    
    /**
     * Defaults to true; the other formatting flags default to false and the separators to null.
     */
    private boolean signPrefix = true;
    private boolean keepZeroDecimalNumber;
    private String groupSeparator;
    private String numberSeparator;

    public String getAnalyticsId() {
        return analyticsId;
    }

    public void setAnalyticsId(String analyticsId) {
        this.analyticsId = analyticsId;
    }

    public String getNumberSeparator() {
        return numberSeparator;
    }

    public void setNumberSeparator(String numberSeparator) {
        this.numberSeparator = numberSeparator;
    }

    public String getGroupSeparator() {
        return groupSeparator;
    }

    public void setGroupSeparator(String groupSeparator) {
        this.groupSeparator = groupSeparator;
    }

    public boolean isSignPrefix() {
        return signPrefix;
    }

    public void setSignPrefix(boolean signPrefix) {
        this.signPrefix = signPrefix;
    }

    public boolean isKeepZeroDecimalNumber() {
        return keepZeroDecimalNumber;
    }

    public void setKeepZeroDecimalNumber(boolean keepZeroDecimalNumber) {
        this.keepZeroDecimalNumber = keepZeroDecimalNumber;
    }

    public String getGameCode() {
        return gameCode;
    }

    public void setGameCode(String gameCode) {
        this.gameCode = gameCode;
    }

    public String getGameVersion() {
        return gameVersion;
    }

    public void setGameVersion(String gameVersion) {
        this.gameVersion = gameVersion;
    }

    public boolean isSettingsEnabled() {
        return settingsEnabled;
    }

    public void setSettingsEnabled(boolean settingsEnabled) {
        this.settingsEnabled = settingsEnabled;
    }

    public boolean isHelpEnabled() {
        return helpEnabled;
    }

    public void setHelpEnabled(boolean helpEnabled) {
        this.helpEnabled = helpEnabled;
    }

    public boolean isPaytableEnabled() {
        return paytableEnabled;
    }

    public void setPaytableEnabled(boolean paytableEnabled) {
        this.paytableEnabled = paytableEnabled;
    }

    public long getDemoBalance() {
        return demoBalance;
    }

    public void setDemoBalance(long demoBalance) {
        this.demoBalance = demoBalance;
    }

    public long getLowBalance() {
        return lowBalance;
    }

    public void setLowBalance(long lowBalance) {
        this.lowBalance = lowBalance;
    }

    public String getDemoCurrencyCode() {
        return demoCurrencyCode;
    }

    public void setDemoCurrencyCode(String demoCurrencyCode) {
        this.demoCurrencyCode = demoCurrencyCode;
    }

    public String getDemoCurrencySign() {
        return demoCurrencySign;
    }

    public void setDemoCurrencySign(String demoCurrencySign) {
        this.demoCurrencySign = demoCurrencySign;
    }

    public List<Integer> getCoinSizes() {
        return coinSizes;
    }

    /**
     * Stores the caller's list itself, so later changes to that list are seen by getCoinSize and
     * getCoinSizes.
     */
    public void setCoinSizes(List<Integer> coinSizes) {
        this.coinSizes = coinSizes;
    }

    public Integer getCoinIndex() {
        return coinIndex;
    }

    public void setCoinIndex(Integer coinIndex) {
        this.coinIndex = coinIndex;
    }

    /**
     * Needs a UserContext stored in GameContext under userContext, since its game data's limits
     * are read on every call.
     */
    public Integer getCoinSize() {
    	List<Integer> coins;
    	GameLimits limits = ((UserContext) GameContext.get("userContext")).getGameData().getLimits();
    	// Coin sizes from the limits win whenever they exist and hold at least one entry;
    	// otherwise the configured coinSizes are used, and that list must then be non-empty.
    	if (limits != null && limits.getCoinSizes() != null && limits.getCoinSizes().size() > 0) {
    		coins = limits.getCoinSizes();
    	} else {
    		coins =  coinSizes;
    	}
        // An index past the end clamps to the last entry: with coins 1, 2, 5 an index of 1 gives 2
        // and an index of 4 gives 5. The index must be non-negative.
        return coinIndex < coins.size() ? coins.get(coinIndex) : coins.get(coins.size() - 1);
    }
    
    /**
     * BOTH counts as landscape too; a null orientation makes this and isPortraitModeSupported both
     * false.
     */
    public boolean isLandscapeModeSupported() {
        return supportedOrientation == SupportedOrientation.LANDSCAPE ||
    		supportedOrientation == SupportedOrientation.BOTH;
    }
    
    public boolean isPortraitModeSupported() {
        return supportedOrientation == SupportedOrientation.PORTRAIT ||
        	supportedOrientation == SupportedOrientation.BOTH;
    }

    public void setSupportedOrientation(SupportedOrientation supportedOrientation) {
        this.supportedOrientation = supportedOrientation;
    }

    public SupportedOrientation getSupportedOrientation() {
        return supportedOrientation;
    }

    public boolean isScreenModeChangeSupported() {
        return screenModeChangeSupported;
    }

    public void setScreenModeChangeSupported(boolean screenModeChangeSupported) {
        this.screenModeChangeSupported = screenModeChangeSupported;
    }

    public boolean isJackpotSupported() {
        return jackpotSupported;
    }

    public void setJackpotSupported(boolean jackpotSupported) {
        this.jackpotSupported = jackpotSupported;
    }

    public List<String> getWinRanges() {
        return winRanges;
    }

    public void setWinRanges(List<String> winRanges) {
        this.winRanges = winRanges;
    }

    public String getHelpUrl() {
        return helpUrl;
    }

    public String getPaytableUrl() {
        return paytableUrl;
    }

    public void setPaytableUrl(String paytableUrl) {
        this.paytableUrl = paytableUrl;
    }

    public void setHelpUrl(String helpUrl) {
        this.helpUrl = helpUrl;
    }

    public ServerType getServerType() {
        return serverType;
    }

    public void setServerType(ServerType serverType) {
        this.serverType = serverType;
    }

    public int getAwaitingServerDelay() {
        return awaitingServerDelay;
    }

    public void setAwaitingServerDelay(int awaitingServerDelay) {
        this.awaitingServerDelay = awaitingServerDelay;
    }

    public int getServerTimeout() {
        return serverTimeout;
    }

    public void setServerTimeout(int serverTimeout) {
        this.serverTimeout = serverTimeout;
    }

    public boolean isSingleLoginSessionSupported() {
        return singleLoginSessionSupported;
    }

    public void setSingleLoginSessionSupported(boolean singleLoginSessionSupported) {
        this.singleLoginSessionSupported = singleLoginSessionSupported;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public List<TutorialPage> getTutorialPages() {
        return tutorialPages;
    }

    public void setTutorialPages(List<TutorialPage> tutorialPages) {
        this.tutorialPages = tutorialPages;
    }

    public boolean isShowPaytableAsScene() {
        return showPaytableAsScene;
    }

    public void setShowPaytableAsScene(boolean showPaytableAsScene) {
        this.showPaytableAsScene = showPaytableAsScene;
    }

    public boolean isHelpBetLimitsPanelVisible() {
        return helpBetLimitsPanelVisible;
    }

    public void setHelpBetLimitsPanelVisible(boolean helpBetLimitsPanelVisible) {
        this.helpBetLimitsPanelVisible = helpBetLimitsPanelVisible;
    }

    public boolean isFreeSpinsBonusSupported() {
        return freeSpinsBonusSupported;
    }

    public void setFreeSpinsBonusSupported(boolean freeSpinsBonusSupported) {
        this.freeSpinsBonusSupported = freeSpinsBonusSupported;
    }

    public void setStrictCheats(boolean strictCheats) {
        this.strictCheats = strictCheats;
    }

    public boolean isStrictCheats() {
        return strictCheats;
    }

    public void setHelpGameInfoVisible(boolean helpGameInfoVisible) {
        this.helpGameInfoVisible = helpGameInfoVisible;
    }
    
    public boolean isHelpGameInfoVisible() {
        return helpGameInfoVisible;
    }
    
    public void setGameBuildVersion(String gameBuildVersion) {
		this.gameBuildVersion = gameBuildVersion;
	}
    
    public String getGameBuildVersion() {
		return gameBuildVersion;
	}
    
    public void setGameBuildTime(String gameBuildTime) {
		this.gameBuildTime = gameBuildTime;
	}
    
    public String getGameBuildTime() {
		return gameBuildTime;
	}

    /**
     * Returns the boxed value, which stays null until the first setWarningsEnabled call, so
     * callers that unbox it need that call to have happened.
     */
    public Boolean isWarningsEnabled() {
        return warningsEnabled;
    }

    public void setWarningsEnabled(Boolean warningsEnabled) {
        // The messenger is told only when a previous value exists and differs: the first call,
        // from null, stores silently, while a later change from true to false sends false.
        if (this.warningsEnabled != null && this.warningsEnabled != warningsEnabled) {
            // CommonConsts.Key must be written out here because the simple name Key in this class
            // means the nested interface of string constants, not the enum. The messenger is
            // fetched at call time, so it must already be registered in GameContext.
            RemotePlatformMessenger rpm = GameContext.get(CommonConsts.Key.REMOTE_MESSENGER);
            rpm.warningsStateNotification(warningsEnabled);
        }

        // Assigned after the check, so the comparison above sees the old value.
        this.warningsEnabled = warningsEnabled;
    }
    
    public static enum ServerType {
        CASINO, GTS;
    }

    /**
     * BOTH satisfies both isLandscapeModeSupported and isPortraitModeSupported.
     */
    public static enum SupportedOrientation {
    	LANDSCAPE, PORTRAIT, BOTH;
    }

    /**
     * Plain string constants, distinct from the enum CommonConsts.Key. Several share a value:
     * TUTORIAL_TOOLTIP_ID and TUTORIAL_PAGE_ID are both id, and TUTORIAL_TOOLTIP_WIDTH equals
     * CommonConsts.Variable.SCREEN_WIDTH, so such constants cannot be told apart by value.
     */
    public interface Key {
        String GAME_BUILD_VERSION = "game.ver";
        String GAME_BUILD_TIMESTAMP = "game.timestamp";
        String GAME_CODE = "game_code";
        String GAME_VERSION = "game_version";
        String SETTINGS_ENABLED = "settings_enabled";
        String HELP_ENABLED = "help_enabled";
        String PAYTABLE_ENABLED = "paytable_enabled";
        String DEMO_BALANCE = "demo_balance";
        String DEMO_LOW_BALANCE = "demo_low_balance";
        String DEMO_CURRENCY_CODE = "demo_currency_code";
        String DEMO_CURRENCY_SIGN = "demo_currency_sign";
        String COIN_SIZES = "coin_sizes";
        String COIN_SIZE_INDEX = "coin_size_index";
        String WIN_RANGES = "win_ranges";
        String SUPPORTED_ORIENTATION = "supported_orientation";
        String SCREEN_MODE_CHANGE_SUPPORTED = "screen_mode_change_supported";
        String JACKPOT_SUPPORTED = "jackpot_supported";
        String HELP_URL = "help_url";
        String PAYTABLE_URL = "paytable_url";
        String SERVER_TYPE = "server_type";
        String AWAITING_SERVER_DELAY = "awaiting_server_delay";
        String SERVER_TIMEOUT = "server_timeout";
        String SINGLE_LOGIN_SESSION_SUPPORTED = "single_login_session_supported";
        String KEEP_ZERO_DECIMAL_NUMBER = "keep_zero_decimal_number";
        String SIGN_PREFIX = "sign_prefix";
        String GROUP_SEPARATOR = "group_separator";
        String NUMBER_SEPARATOR = "number_separator";
        String ANALYTICS_ID = "googleAnalyticsId";
        String TUTORIAL_TOOLTIPS = "tooltips";
        String TUTORIAL_TOOLTIP_ID = "id";
        String TUTORIAL_TOOLTIP_ARROWS = "arrows";
        String TUTORIAL_TOOLTIP_TEXT = "text";
        String TUTORIAL_TOOLTIP_TITLE = "title";
        String TUTORIAL_TOOLTIP_POSITION = "pos";
        String TUTORIAL_TOOLTIP_VISIBLE = "visible";
        String TUTORIAL_TOOLTIP_ARROW_START_SIDE = "start";
        String TUTORIAL_TOOLTIP_ARROW_END_POSITION = "end_pos";
        String TUTORIAL_TOOLTIP_WIDTH = "width";
        String TUTORIAL_WIDTH = "tutorial_width";
        String TUTORIAL_HEIGHT = "tutorial_height";
        String TUTORIAL_PAGES = "tutorial_pages";
        String TUTORIAL_PAGE_ID = "id";
        String TUTORIAL_ELEMENT_GROUP = "group";
        String TUTORIAL_DEFAULT_GROUP = "default";
        String TUTORIAL_MAIN_SCENE_CONTENT_GROUP = "main_scene_content";
        String SHOW_PAYTABLE_AS_SCENE = "show_paytable_as_scene";
        String HELP_BET_LIMITS_PANEL_VISIBLE = "help_bet_limits_panel_visible";
        String FREE_SPINS_BONUS_SUPPORTED = "free_spins_bonus_supported";
        String STRICT_CHEATS = "strict_cheats";
        String HELP_GAME_INFO_VISIBLE = "help_game_info_visible";
    }
}
