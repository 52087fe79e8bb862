/*
 * Drives game startup once the game's Jmm model is loaded. onJmmLoad parses the configuration,
 * fills the user context, builds the money formatter and sets the network manager offline or
 * online from the game mode. It then registers event-bus handlers and logs in, and a successful
 * login leads to startGame. startGame may restore a broken game through subclass originators
 * before the subclass creates the stage. Most collaborators are published into GameContext by key,
 * and a game-mode switch resets shared state and runs the login path again.
 */
package com.bralevo.ngm.game.common.core;

import com.bralevo.core.client.api.DisconnectEvent;
import com.bralevo.core.client.api.IEventHandler;
import com.bralevo.core.client.api.INetworkManager;
import com.bralevo.core.messages.api.Message;
import com.bralevo.core.messages.api.ResponseMessage;
import com.bralevo.game.CoreEssentials;
import com.bralevo.game.GameCore;
import com.bralevo.game.activity.LoadingScreen;
import com.bralevo.game.activity.Stage;
import com.bralevo.game.autotest.AutotestApi;
import com.bralevo.game.context.GameContext;
import com.bralevo.game.debug.Debug;
import com.bralevo.game.events.activity.JmmParseErrorEvent;
import com.bralevo.game.events.activity.JmmParseErrorHandler;
import com.bralevo.game.events.activity.LoadingResourceEvent;
import com.bralevo.game.events.activity.LoadingResourceEventHandler;
import com.bralevo.game.events.activity.ResizeScreenHandler;
import com.bralevo.game.events.game.DisableGameScreenEvent;
import com.bralevo.game.events.game.DisableGameScreenHandler;
import com.bralevo.game.view.FullCycleUIBuilder;
import com.bralevo.game.view.UIBuilder;
import com.bralevo.game.widget.WidgetFactory;
import com.bralevo.ngm.core.jmm.json.JsonObject;
import com.bralevo.ngm.core.jmm.model.Jmm;
import com.bralevo.ngm.game.common.core.GameConfiguration.ServerType;
import com.bralevo.ngm.game.common.core.autotest.CloseSceneHandler;
import com.bralevo.ngm.game.common.core.event.GameResetEvent;
import com.bralevo.ngm.game.common.core.event.ReconnectEvent;
import com.bralevo.ngm.game.common.core.model.CommonUserContext;
import com.bralevo.ngm.game.common.core.net.CasinoOfflineConfigurator;
import com.bralevo.ngm.game.common.core.net.GtsOfflineConfigurator;
import com.bralevo.ngm.game.common.core.net.ILoginHelper;
import com.bralevo.ngm.game.common.core.net.IOfflineConfigurator;
import com.bralevo.ngm.game.common.core.net.OfflineServer;
import com.bralevo.ngm.game.common.core.net.ServerTimeout;
import com.bralevo.ngm.game.common.core.platformrequests.RemotePlatformMessenger;
import com.bralevo.ngm.game.common.core.platformrequests.event.CasinoLoggedInEvent;
import com.bralevo.ngm.game.common.core.platformrequests.event.CasinoLoggedInHandler;
import com.bralevo.ngm.game.common.core.platformrequests.event.GameLogoutEvent;
import com.bralevo.ngm.game.common.core.platformrequests.event.GameModeNotificationEvent;
import com.bralevo.ngm.game.common.core.platformrequests.event.MuteSoundEvent;
import com.bralevo.ngm.game.common.core.platformrequests.event.RegulationEvent;
import com.bralevo.ngm.game.common.core.platformrequests.event.RegulationHandler;
import com.bralevo.ngm.game.common.core.platformrequests.event.SetGameBalanceEvent;
import com.bralevo.ngm.game.common.core.platformrequests.event.SetGameBalanceHandler;
import com.bralevo.ngm.game.common.core.platformrequests.event.SwitchGameModeEvent;
import com.bralevo.ngm.game.common.core.platformrequests.event.WarningStateEvent;
import com.bralevo.ngm.game.common.core.platformrequests.handlers.MessageHandler;
import com.bralevo.ngm.game.common.core.platformrequests.handlers.UserDataRequestHandler;
import com.bralevo.ngm.game.common.core.requlation.MoneyFormat;
import com.bralevo.ngm.game.common.core.requlation.Regulation;
import com.bralevo.ngm.game.common.core.utils.ConfigurationParser;
import com.bralevo.ngm.game.common.core.utils.OrientationHandler;
import com.bralevo.ngm.game.common.core.utils.ResolutionTable;
import com.bralevo.ngm.game.common.slot.event.StopAllAnimationsEvent;
import com.bralevo.ngm.messenger.api.IMessenger;
import com.bralevo.ngm.messenger.api.IRemoteMessenger;
import com.bralevo.ui.device.Orientation;
import com.bralevo.ui.device.Resolution;
import com.bralevo.utils.concurrent.HandlerRegistration;
import com.bralevo.utils.game.GameStateOriginator;
import com.bralevo.utils.game.UserContext;
import com.bralevo.utils.game.UserContext.GameMode;
import com.bralevo.utils.game.model.GameLimits;
import com.bralevo.utils.i18n.MoneyFormatter;
import com.bralevo.utils.log.Log;
import com.bralevo.utils.log.Logger;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements:
 * <ul>
 *   <li>parsing configuration</li>
 *   <li>init user context</li>
 *   <li>login</li>
 *   <li>create {@link Stage}</li>
 *   <li>restore game if it is broken</li>
 * </ul>
 *
 */
public abstract class BaseGameCore<T extends ResponseMessage> extends GameCore implements SwitchGameModeEvent.Handler {

    /**
     * Set in jmmLoaded and null before it, so initUserContext, initMoneyFormatter,
     * getOfflineConfigurator and the registered handlers may only run after jmmLoaded.
     */
    protected GameConfiguration config;
    /**
     * Created and filled on first use by getSupportedResolutions.
     */
    protected Map<Resolution, String> supportedResolutions;
    /**
     * May be null; then no MessageHandler is attached and onJmmLoad skips the regulation handler.
     */
    protected IMessenger<String> messenger;
    protected RemotePlatformMessenger remotePlatformMessenger;
    protected Regulation regulation;
    protected MoneyFormat moneyFormat;
    /**
     * Never assigned in this class, yet switchGameMode calls stage.reset(), so a subclass has to
     * set it before any mode switch.
     */
    protected Stage stage;
    /**
     * Request parameters by name; only the first value of "real", "language" and "brand" is read
     * here.
     */
    protected Map<String, List<String>> paramMap;

    /**
     * Built in jmmLoaded from the configured timeout and stopped when the connection drops.
     */
    protected ServerTimeout serverTimeout;

    protected UserContext userContext;
    protected INetworkManager networkManager;
    /**
     * Assigned at the end of initCommunication; login, relogin, logout and mode switches all call
     * it, so none of them may run earlier.
     */
    protected ILoginHelper<T> loginHelper;

    protected UIBuilder uiBuilder;
    protected LoadingScreen loadingScreen;

    /**
     * Kept so the loading-progress handler can unregister itself once progress reaches 100.
     */
    private HandlerRegistration progressHandler;

    private Log log = Logger.getLogger(BaseGameCore.class);


    /**
     * Creates the regulation, money format, user context and UI builder and publishes the first
     * three, plus the remote messenger, into GameContext; messenger may be null.
     */
    public BaseGameCore(CoreEssentials essentials, Map<String, List<String>> paramMap,
            IMessenger<String> messenger, IRemoteMessenger<String> remoteMessenger) {
        super(essentials);
        this.paramMap = paramMap;
        this.messenger = messenger;
        remotePlatformMessenger = new RemotePlatformMessenger(remoteMessenger);
        regulation = new Regulation();
        moneyFormat = new MoneyFormat();
        userContext = new CommonUserContext();
        uiBuilder = new FullCycleUIBuilder();
        loadingScreen = GameContext.loadingScreen();
        if (messenger != null) {
            messenger.initHandler(new MessageHandler());
        }
        GameContext.set(CommonConsts.Key.REMOTE_MESSENGER, remotePlatformMessenger);
        GameContext.set(CommonConsts.Key.REGULATIONS, regulation);
        GameContext.set(CommonConsts.Key.MONEY_FORMAT, moneyFormat);
        GameContext.set("userContext", userContext);
        // Registered in the constructor, so platform balance updates are applied even before
        // onJmmLoad; the amount is narrowed with longValue().
        GameContext.eventBus().addHandler(SetGameBalanceHandler.class, new SetGameBalanceHandler() {
            @Override
            public void handle(SetGameBalanceEvent event) {
                userContext.getBalance().init(event.getAmount().longValue());
            }
        });
    }

    protected Stage getStage() {
        return stage;
    }

    /**
     * The first call creates the map and runs initSupportedResolutions; later calls return the
     * same map, so an override fills it only once.
     */
    protected Map<Resolution, String> getSupportedResolutions() {
        if (supportedResolutions == null) {
            supportedResolutions = new HashMap<>();
            initSupportedResolutions();
        }
        return supportedResolutions;
    }

    /**
     * Final so the order cannot change. The configuration must exist before the user context and
     * formatter read demo values. The network manager must exist before handlers are registered on
     * it. initCommunication assigns loginHelper, which login() then uses.
     */
    protected final void onJmmLoad(Jmm jmm) {
        Debug.getInstance().init();
        jmmLoaded(jmm);
        initUserContext();
        initMoneyFormatter();
        // Each regulation event rebuilds the formatter from whatever MoneyFormat then holds.
        if (messenger != null) {
            GameContext.eventBus().addHandler(RegulationHandler.class, new RegulationHandler() {
                @Override
                public void handle(RegulationEvent event) {
                    initMoneyFormatter();
                }
            });
        }
        initNetworkManager();
        initCommunication();
        initAnalytics(jmm.getConfiguration().getObject("analytics"));
        login();
    }

    /**
     * Overrides should call this first, because every later startup step reads config or the
     * GameContext entries published here.
     */
    protected void jmmLoaded(Jmm jmm) {
        uiBuilder.setJmm(jmm);
        // The configuration parser reads "jmm" when it is built.
        GameContext.set("jmm", jmm);
        JsonObject jmmConfig = jmm.getConfiguration();
        ConfigurationParser configParser = getConfigurationParser(jmmConfig);
        config = configParser.getConfig();
        config.setLanguage(getLanguage());
        config.setBrand(getBrand());

        // Tells the platform which settings, help and free-spins features and which orientations
        // the configuration supports.
        remotePlatformMessenger.sendSetSettingsStateRequest(config.isSettingsEnabled(), config.isHelpEnabled(),
                config.isFreeSpinsBonusSupported());
        remotePlatformMessenger.sendPlatformSupportedOrientationRequest(config.isLandscapeModeSupported(),
                config.isPortraitModeSupported());

        // The timeout reports through getServerTimeoutHandler, which subclasses may replace.
        serverTimeout = new ServerTimeout(config.getServerTimeout());
        serverTimeout.setErrorCallback(getServerTimeoutHandler());

        // WidgetFactory initialization
        WidgetFactory widgetFactory = new WidgetFactory(jmm);

        GameContext.set("gameConfiguration", jmmConfig);
        GameContext.set("gameVariables", jmm.getVariables());
        // Text resources are published as a read-only view.
        GameContext.set("gameTexts", Collections.unmodifiableMap(jmm.getTextResources()));
        GameContext.set("gameWidgetFactory", widgetFactory);
        GameContext.set(CommonConsts.Key.CONFIGURATION, config);
        GameContext.set(CommonConsts.Key.SERVER_TIMEOUT, serverTimeout);
    }

    /**
     * Default table covers 1024x768 only; subclasses override to add entries.
     */
    protected void initSupportedResolutions() {
        supportedResolutions.putAll(ResolutionTable.r1024x768);
    }

    /**
     * Maps the first "real" parameter as "1" to REAL, "2" to FOR_FUN and "3" to GAME_BONUS. Any
     * other value or no parameter gives DEMO; for example real=7 yields DEMO.
     */
    protected void initUserContext() {
        userContext.getGameData().setLimits(new GameLimits());
        List<String> modeParams = paramMap.get("real");
        GameMode gameMode = GameMode.DEMO;
        if (modeParams != null && modeParams.size() > 0) {
            String modeParam = modeParams.get(0);
            if ("1".equals(modeParam)) {
                gameMode = GameMode.REAL;
            } else if ("2".equals(modeParam)) {
                gameMode = GameMode.FOR_FUN;
            } else if ("3".equals(modeParam)) {
                gameMode = GameMode.GAME_BONUS;
            }
        }
        userContext.setGameMode(gameMode);
        // Every mode except REAL and GAME_BONUS starts from the configured demo balance, low
        // balance and demo currency code.
        if (userContext.getGameMode() != GameMode.REAL && userContext.getGameMode() != GameMode.GAME_BONUS) {
            userContext.getBalance().init(config.getDemoBalance(), config.getLowBalance(), config.getDemoCurrencyCode());
        }
        userContext.getGameData().setGameCode(config.getGameCode());
        userContext.getGameData().setGameVersion(config.getGameVersion());
        // Stays false until startGame, so play is blocked while login is pending.
        userContext.getGameData().setReadyToPlay(false);
    }

    /**
     * Each formatting setting prefers the MoneyFormat value and falls back to the configuration
     * when it is null. For example, if MoneyFormat has no currency code and the demo code is
     * "EUR", the sign map becomes {"eur" → sign}.
     */
    protected void initMoneyFormatter() {
        String currencyCode = moneyFormat.getCurrencyCode() != null ? moneyFormat.getCurrencyCode() : config
                .getDemoCurrencyCode();
        String currencySign = moneyFormat.getCurrencySign() != null ? moneyFormat.getCurrencySign() : config
                .getDemoCurrencySign();
        Map<String, String> moneyFormats = new HashMap<>();
        // currencyCode must be non-null here, so the configuration needs a demo currency code
        // whenever MoneyFormat has none.
        moneyFormats.put(currencyCode.toLowerCase(), currencySign);
        String decimalSeparator = moneyFormat.getDecimalSeparator() != null ? moneyFormat.getDecimalSeparator()
                : config.getNumberSeparator();
        String groupSeparator = moneyFormat.getGroupSeparator() != null ? moneyFormat.getGroupSeparator() : config
                .getGroupSeparator();
        Boolean signPrefix = moneyFormat.isSignPrefix() != null ? moneyFormat.isSignPrefix() : config.isSignPrefix();
        // Keeps the current amount but rebinds the balance to the chosen currency code.
        userContext.getBalance().init(userContext.getBalance().getAmount(), currencyCode);
        MoneyFormatter formatter = new MoneyFormatter(moneyFormats, decimalSeparator, groupSeparator, currencyCode,
                config.isKeepZeroDecimalNumber(), signPrefix);
        userContext.setMoneyFormatter(formatter);
    }

    /**
     * Reads the manager stored under "getNetworkManager" and sets it offline for every mode except
     * REAL and GAME_BONUS. An offline server is configured even when online.
     */
    protected void initNetworkManager() {
        networkManager = GameContext.get("getNetworkManager");
        boolean offline = userContext.getGameMode() != GameMode.REAL && userContext.getGameMode() != GameMode.GAME_BONUS;
        networkManager.setOffline(offline);
        log.debug("NetworkManager is offline: " + offline);
        networkManager.setOfflineServer(getOfflineConfigurator().configureServer(new OfflineServer()));
    }

    protected void initCommunication() {

        // The platform DisconnectEvent is re-fired on the game event bus as the game's own
        // DisconnectEvent type.
        networkManager.registerEventHandler(new IEventHandler<DisconnectEvent>() {
            @Override
            public void onEvent(DisconnectEvent event) {
                serverTimeout.stop();
                if ((userContext.getGameMode() == GameMode.REAL) || (userContext.getGameMode() == GameMode.GAME_BONUS)) {
                    // cover the game until the connection is restored
                    loadingScreen.show();
                }
                // fire Disconnect Event
                GameContext.eventBus().fireEvent(new com.bralevo.ngm.game.common.core.event.DisconnectEvent());
            }
        }, DisconnectEvent.class);

        // Relogin when the platform reports it is logged in to the casino again
        GameContext.eventBus().addHandler(CasinoLoggedInHandler.class, new CasinoLoggedInHandler() {
            @Override
            public void handle(CasinoLoggedInEvent casinoLoggedInEvent) {
                // Only REAL and GAME_BONUS react. A failed casino login is only logged, and no
                // relogin happens while the helper reports the first login. After a relogin,
                // success hides the loading screen shown on disconnect and fires ReconnectEvent.
                // Failure just tells the platform, so the screen stays up.
                if (userContext.getGameMode() == GameMode.REAL || userContext.getGameMode() == GameMode.GAME_BONUS) {
                    log.debug("CasinoLoggedInEvent received");
                    if (!casinoLoggedInEvent.isLoggedIn()) {
                        log.error("Platform could not login to casino");
                    } else {
                        if (loginHelper.isFirstLogin()) {
                            log.debug("relogin skipped");
                        } else {
                            loginHelper.relogin(new ResultCallback<T>() {
                                @Override
                                public void done(T responseData) {
                                    // reconnection
                                    remotePlatformMessenger.sendGameLoggedInRequest(true);
                                    loadingScreen.hide();
                                    GameContext.eventBus().fireEvent(new ReconnectEvent());
                                }

                                @Override
                                public void error() {
                                    remotePlatformMessenger.sendGameLoggedInRequest(false);
                                }
                            });
                        }
                    }
                }
            }
        });

        GameContext.eventBus().addHandler(JmmParseErrorHandler.class, new JmmParseErrorHandler() {
            public void jmmParseError(JmmParseErrorEvent event) {
                // An empty list sends nothing, which also keeps lastIndexOf below from returning
                // -1.
                if (!event.getFailedToLoadJmms().isEmpty()) {
                    log.error("Jmm parser error in: " + event);
                    StringBuilder message = new StringBuilder("[");
                    for (String jmmName : event.getFailedToLoadJmms()) {
                        message.append(jmmName).append(", ");
                    }
                    // The list is not empty here, so the last ", " is always found; for "a" and "b"
                    // the text becomes "[a, b]".
                    message.replace(message.lastIndexOf(", "), message.length(), "]");
                    remotePlatformMessenger
                            .sendListOfFailedJmms("Configuration file(s) error: <br>" + message);
                }
            }
        });

        GameContext.eventBus().addHandler(DisableGameScreenHandler.class, new DisableGameScreenHandler() {
            public void handle(DisableGameScreenEvent event) {
                log.debug("DisableGameScreenEvent caught");
                // Hiding first and then showing only when disabled leaves the screen visible
                // exactly when the event says so, whatever its earlier state.
                loadingScreen.hide();
                if (event.isDisabled()) {
                    loadingScreen.show();
                }
            }
        });

        GameContext.eventBus().addHandler(MuteSoundEvent.MuteSoundHandler.class, new MuteSoundEvent.MuteSoundHandler() {
            @Override
            public void mute(boolean isMuted) {
                GameContext.media().mute(isMuted);
            }
        });

        // Mode switch requests are handled by this core's switchGameMode.
        GameContext.eventBus().addHandler(SwitchGameModeEvent.Handler.class, this);

        GameContext.eventBus().addHandler(GameLogoutEvent.Handler.class, new GameLogoutEvent.Handler() {

            @Override
            public void handle(final GameLogoutEvent event) {
                loginHelper.logout();
            }

        });

        // leave real mode when the platform reports another game mode
        GameContext.eventBus().addHandler(GameModeNotificationEvent.Handler.class, new GameModeNotificationEvent.Handler() {
            @Override
            public void handle(GameMode newMode) {
                // Only a change away from REAL is applied; notifications in any other mode are
                // ignored, and the offline flag is not touched.
                if (userContext.getGameMode() == GameMode.REAL && newMode != GameMode.REAL) {
                    userContext.setGameMode(newMode);
                }
            }
        });

        // Progress is forwarded to the platform until a value of 100 or more, after which the
        // handler removes itself.
        progressHandler =
                GameContext.eventBus().addHandler(LoadingResourceEventHandler.class, new LoadingResourceEventHandler() {
                    public void resourceLoaded(LoadingResourceEvent event) {
                        int progress = event.getPercent();
                        remotePlatformMessenger.sendLoadingProgress(progress);
                        if (progress >= 100) {
                            progressHandler.removeHandler();
                        }
                    }
                });

        GameContext.eventBus().addHandler(WarningStateEvent.Handler.class, new WarningStateEvent.Handler() {
            @Override
            public void handle(WarningStateEvent e) {
                config.setWarningsEnabled(e.isWarnignEnabled());
            }
        });
        
        GameContext.eventBus().addHandler(ResizeScreenHandler.class, new OrientationHandler(){
            
            @Override
            public void invalidated(Orientation orientation) {
                // With BOTH nothing happens. Otherwise the game resumes when the orientation
                // matches the single supported one and pauses otherwise; a LANDSCAPE-only game
                // pauses on PORTRAIT.
                if( config.getSupportedOrientation() != GameConfiguration.SupportedOrientation.BOTH ){
                    if((orientation == Orientation.LANDSCAPE && config.getSupportedOrientation() == GameConfiguration.SupportedOrientation.LANDSCAPE) ||
                            (orientation == Orientation.PORTRAIT && config.getSupportedOrientation() == GameConfiguration.SupportedOrientation.PORTRAIT) ){
                            GameContext.resume();
                    }else{
                        GameContext.pause();
                    }
                }
            }
            
        });

        // Assigned after the handlers are registered; they reach it only when their events fire.
        loginHelper = getLoginHelper();
    }

    /**
     * The user-data request and the login run independently, and the user name is stored only when
     * non-empty. On success the game starts, and on failure the platform is told that login
     * failed.
     */
    protected void login() {
        remotePlatformMessenger.sendUserDataRequest(new UserDataRequestHandler() {
            @Override
            public void handle(String userName, String mode, String language) {            
                if((userName != null) && !userName.isEmpty() ){
                    userContext.getLoginData().setUserName(userName);
                }
            }
        });        
        loginHelper.login(new ResultCallback<T>() {
            @Override
            public void done(T responseData) {
                startGame(responseData);
            }

            @Override
            public void error() {
                remotePlatformMessenger.sendGameLoggedInRequest(false);
            }
        });
    }

    /**
     * Resets the running game for the new mode and logs in again; the loading screen stays up
     * until a later step hides it.
     */
    @Override
    public void switchGameMode(GameMode mode) {
        log.debug("Switch game mode from \"" + userContext.getGameMode() + "\" to \"" + mode + "\"");
        // Logout happens only when neither the old nor the new mode is DEMO; REAL to FOR_FUN logs
        // out, DEMO to REAL does not.
        if (userContext.getGameMode() != GameMode.DEMO && mode != GameMode.DEMO) {
            loginHelper.logout();
        }
        loadingScreen.show();
        userContext.setGameMode(mode);
        userContext.getGameData().setReadyToPlay(false);
        // Recomputed with the same rule as initNetworkManager, so REAL and GAME_BONUS go online.
        boolean offline = userContext.getGameMode() != GameMode.REAL && userContext.getGameMode() != GameMode.GAME_BONUS;
        networkManager.setOffline(offline);
        GameContext.eventBus().fireEvent(new StopAllAnimationsEvent());
        GameContext.eventBus().fireEvent(new GameResetEvent());
        GameContext.animator().clear();
        GameContext.audio().stop();
        // Audio is stopped for every switch and resumed only when entering DEMO.
        if (mode == GameMode.DEMO) {
            GameContext.audio().resume();
        }
        stage.reset();
        // Debug is destroyed and created again so no state carries into the new mode.
        Debug.destroy();
        Debug.getInstance().init();
        remotePlatformMessenger.sendSetUiElementsStateRequest(true, false);
        remotePlatformMessenger.sendGameBusyRequest(false);
        login();
    }

    /**
     * Logs the class of the unanswered request, covers the game and notifies the platform.
     */
    protected Callback<Class<? extends Message>> getServerTimeoutHandler() {
        return new Callback<Class<? extends Message>>() {

            @Override
            public void done(Class<? extends Message> message) {
                log.error("Server does not respond on request: " + message.getName());
                loadingScreen.show();
                remotePlatformMessenger.sendServerTimeoutNotification();
            }
        };
    }

    protected IOfflineConfigurator getOfflineConfigurator() {
        // CASINO gets a configurator built from config, GTS one without arguments, and any other
        // server type gets null.
        return config.getServerType() == ServerType.CASINO ? new CasinoOfflineConfigurator(config)
                : config.getServerType() == ServerType.GTS ? new GtsOfflineConfigurator() : null;
    }

    protected ConfigurationParser getConfigurationParser(JsonObject jmmConfig) {
        return new ConfigurationParser(jmmConfig);
    }

    /**
     * Restoration runs before createStage, and only when the game data is marked broken and a
     * response exists; a null response skips restore.
     */
    protected void startGame(T responseData) {
        remotePlatformMessenger.sendIGetRegulationsRequest();
        userContext.getGameData().setReadyToPlay(true);
        remotePlatformMessenger.sendGameLoggedInRequest(true);
        remotePlatformMessenger.sendSetUiElementsStateRequest(true, true);
        if (userContext.getGameData().isBroken() && (responseData != null)) {
            restore(responseData);
        }
        createStage();
    }

    /**
     * Every originator restores from the same response in list order; a null list restores
     * nothing.
     */
    protected void restore(T responseData) {
        List<GameStateOriginator<T>> originators = getOriginators();
        if (originators != null) {
            for (GameStateOriginator<T> originator : originators) {
                originator.restore(responseData);
            }
        }
    }

    /**
     * Called at the end of every successful login, including after mode switches.
     */
    protected abstract void createStage();

    /**
     * May return null, which makes restore a no-op.
     */
    protected abstract List<GameStateOriginator<T>> getOriginators();

    protected abstract Class<T> getBrokenDataClass();

    /**
     * Called once at the end of initCommunication.
     */
    protected abstract ILoginHelper<T> getLoginHelper();

    /**
     * First "language" value, or null when absent or empty.
     */
    protected String getLanguage() {
        List<String> langParams = paramMap.get("language");
        return (langParams != null && langParams.size() > 0) ? langParams.get(0) : null;
    }

    /**
     * First "brand" value, or null when absent or empty.
     */
    protected String getBrand() {
        List<String> brandParams = paramMap.get("brand");
        return (brandParams != null && brandParams.size() > 0) ? brandParams.get(0) : null;
    }

    @Override
    protected void registerTestRequestHandlers() {
        super.registerTestRequestHandlers();
        // Adds the "closeScene" autotest request on top of the inherited handlers.
        AutotestApi.registerRequestHandler("closeScene", CloseSceneHandler.class);
    }

    protected void initAnalytics(JsonObject cfg) {
        Analytics.init(cfg);
    }
}
