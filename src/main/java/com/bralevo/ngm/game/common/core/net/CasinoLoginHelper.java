/*
 * Runs the game login against the casino server as a chain of asynchronous requests, where each
 * response handler sends the next request. The full chain runs in this order: kill the previous
 * window session if one is stored, fetch the broken-games list, reserve the broken game if needed,
 * fetch game limits, then call the subclass's performLogin. Before each of these requests the
 * shared ServerTimeout is started, and the matching handler stops it first. The caller gets the
 * result exactly once through the stored ResultCallback: broken data of type T, null when there is
 * nothing to restore, or an error.
 */
package com.bralevo.ngm.game.common.core.net;

import com.bralevo.casino.client.game.proxy.api.IGameService;
import com.bralevo.casino.gateway.game.messages.BrokenGamesListRequest;
import com.bralevo.casino.gateway.game.messages.BrokenGamesListResponse;
import com.bralevo.casino.gateway.game.messages.CloseSingleInstanceErrorResponse;
import com.bralevo.casino.gateway.game.messages.CloseSingleInstanceRequest;
import com.bralevo.casino.gateway.game.messages.CloseSingleInstanceResponse;
import com.bralevo.casino.gateway.game.messages.GameLimitsRequest;
import com.bralevo.casino.gateway.game.messages.GameLimitsResponse;
import com.bralevo.casino.gateway.game.messages.GameLoginErrorResponse;
import com.bralevo.casino.gateway.game.messages.GameLoginResponse;
import com.bralevo.casino.gateway.game.messages.KillGameWindowSessionRequest;
import com.bralevo.casino.gateway.game.messages.ReserveBrokenGamesErrorResponse;
import com.bralevo.casino.gateway.game.messages.ReserveBrokenGamesRequest;
import com.bralevo.casino.gateway.game.messages.ReserveBrokenGamesResponse;
import com.bralevo.casino.gateway.game.messages.RespGamingLimitNotification;
import com.bralevo.core.client.api.IDisposableEventHandler;
import com.bralevo.core.client.api.IEventHandler;
import com.bralevo.core.client.api.INetworkManager;
import com.bralevo.core.messages.api.ResponseMessage;
import com.bralevo.game.context.GameContext;
import com.bralevo.game.events.EventBus;
import com.bralevo.game.events.game.EndCasinoSessionEvent;
import com.bralevo.ngm.game.common.core.CommonConsts;
import com.bralevo.ngm.game.common.core.GameConfiguration;
import com.bralevo.ngm.game.common.core.ResultCallback;
import com.bralevo.ngm.game.common.core.event.RespGamingLimitEvent;
import com.bralevo.ngm.game.common.core.platformrequests.RemotePlatformMessenger;
import com.bralevo.ngm.game.common.core.utils.StringUtils;
import com.bralevo.system.gateway.security.authentication.messages.LogoutNotification;
import com.bralevo.utils.game.UserContext;
import com.bralevo.utils.log.Log;
import com.bralevo.utils.log.Logger;

import java.util.Collections;
import java.util.List;

/**
 * T is the reply type carrying broken game data. brokenDataClass must be its class, because
 * handlers are registered and the timeout is started by that class.
 */
public abstract class CasinoLoginHelper<T extends ResponseMessage> implements ILoginHelper<T> {

    private Log log = Logger.getLogger(CasinoLoginHelper.class);

    protected EventBus eventBus;
    protected INetworkManager networkManager;
    protected RemotePlatformMessenger platformMessenger;
    protected ServerTimeout timeout;
    protected GameConfiguration config;
    protected UserContext userContext;
    protected Class<T> brokenDataClass;
    protected IGameService gameService;
    /**
     * True from login() until the first GameLoginResponse arrives. It limits coin-size loading and
     * the wait for broken data to the first login.
     */
    protected boolean firstLogin = true;
    /**
     * Set on the first login error when single login sessions are supported. It is never reset, so
     * the close-and-retry path runs at most once per helper instance.
     */
    private boolean firstLoginFailed;
    /**
     * Cleared after done or error, so each login or relogin call reports at most once.
     */
    protected ResultCallback<T> loginCallback;

    /**
     * Takes its collaborators from GameContext, so the context must already hold the network
     * manager, timeout, user context, configuration and remote messenger. The network manager must
     * be non-null, because its IGameService is fetched here. addHandlers runs last, so any
     * subclass overrides of the handler getters run before the subclass's own fields are
     * initialised.
     */
    public CasinoLoginHelper(Class<T> brokenDataClass) {
        eventBus = GameContext.eventBus();
        networkManager = GameContext.get("getNetworkManager");
        timeout = GameContext.get(CommonConsts.Key.SERVER_TIMEOUT);
        userContext = GameContext.get("userContext");
        config = GameContext.get(CommonConsts.Key.CONFIGURATION);
        this.brokenDataClass = brokenDataClass;
        gameService = networkManager.getServiceImplementation(IGameService.class);
        platformMessenger = GameContext.get(CommonConsts.Key.REMOTE_MESSENGER);
        addHandlers();
    }

    /**
     * Registers the long-lived handlers once per instance. getLoginErrorHandler reads the config
     * here, so the single-session behaviour is fixed at construction.
     */
    protected void addHandlers() {
        networkManager.registerEventHandler(getBrokenGameListHandler(), BrokenGamesListResponse.class);
        networkManager.registerEventHandler(getGameLimitsHandler(), GameLimitsResponse.class);
        networkManager.registerEventHandler(getLoginHandler(), GameLoginResponse.class);
        networkManager.registerEventHandler(getLoginErrorHandler(), GameLoginErrorResponse.class);
        networkManager.registerEventHandler(getLogoutHandler(), LogoutNotification.class);
        networkManager.registerEventHandler(getRespGamingLimitHandler(), RespGamingLimitNotification.class);
    }

    protected IEventHandler<RespGamingLimitNotification> getRespGamingLimitHandler() {
        return new IEventHandler<RespGamingLimitNotification>() {
            @Override
            public void onEvent(RespGamingLimitNotification responseMessage) {
                eventBus.fireEvent(new RespGamingLimitEvent());
            }
        };
    }

    protected IEventHandler<LogoutNotification> getLogoutHandler() {
        return new IEventHandler<LogoutNotification>() {
            @Override
            public void onEvent(LogoutNotification responseMessage) {
                // EndCasinoSessionEvent is fired on the context bus only while the context is
                // registered. Otherwise a warning is logged and nothing is fired.
                if (GameContext.isRegistered()) {
                    GameContext.eventBus().fireEvent(new EndCasinoSessionEvent(null));
                } else {
                    log.warn("Game context is unregistered. EndCasinoSessionEvent was not fired");
                }
            }
        };
    }

    protected IEventHandler<GameLoginResponse> getLoginHandler() {
        return new IEventHandler<GameLoginResponse>() {
            @Override
            public void onEvent(GameLoginResponse response) {
                timeout.stop();
                log.info("Game session started, waiting for broken game: " + userContext.getGameData().isBroken());
                // The helper waits for broken data only on the first login. With broken=true and
                // firstLogin=true, the timeout starts for brokenDataClass and the callback runs
                // later from getBrokenDataHandler. A relogin with broken=true completes at once
                // with null.
                if (userContext.getGameData().isBroken() && firstLogin) {
                    // if game is broken - wait for broken data response
                    timeout.start(brokenDataClass);
                } else {
                    log.info("Success relogin to the game");
                    // game is ready to play right now
                    runCallback(null);
                }
                // Cleared after every login response, so later limits responses skip coin sizes
                // and later login responses never wait for broken data.
                firstLogin = false;
            }
        };
   }

    private IEventHandler<GameLoginErrorResponse> getLoginErrorHandler() {
        return config.isSingleLoginSessionSupported() ? getLoginErrorHandlerWithRelogin() : getDefaultLoginErrorHandler();
    }

    private IEventHandler<GameLoginErrorResponse> getDefaultLoginErrorHandler() {
        return new IEventHandler<GameLoginErrorResponse>() {
            @Override
            public void onEvent(GameLoginErrorResponse responseMessage) {
                timeout.stop();
                loginError();
            }
        };
    }

    private IEventHandler<GameLoginErrorResponse> getLoginErrorHandlerWithRelogin() {
        return new IEventHandler<GameLoginErrorResponse>() {
            @Override
            public void onEvent(GameLoginErrorResponse responseMessage) {
                timeout.stop();
                // On the first failure, the helper asks the server to close the other session for
                // this game code and then logs in again. Any further failure goes straight to
                // loginError.
                if (!firstLoginFailed) {
                    firstLoginFailed = true;
                    log.warn("Login failed, try to close opened user session");
                    // The success and error replies each get a one-shot handler. Whichever arrives
                    // first clears the other's registration, so only one of them runs.
                    networkManager.registerEventHandler(new IDisposableEventHandler<CloseSingleInstanceResponse>() {
                        @Override
                        public void onEvent(CloseSingleInstanceResponse responseMessage) {
                            timeout.stop();
                            networkManager.clearMessageHandlers(CloseSingleInstanceErrorResponse.class);
                            log.info("Another user session was successfully closed, try to login again");
                            // A non-null broken game code marks the game broken and registers the
                            // broken-data handler. The retried login's GameLoginResponse then
                            // waits for T while firstLogin is still true.
                            if (responseMessage.getData().getBrokenGameCode() != null) {
                                userContext.getGameData().setBroken(true);
                                networkManager.registerEventHandler(getBrokenDataHandler(), brokenDataClass);
                            }
                            // results of this login will be handled by CasinoLoginHelper.getLoginHandler
                            performLogin();
                        }
                    }, CloseSingleInstanceResponse.class);
                    networkManager.registerEventHandler(new IDisposableEventHandler<CloseSingleInstanceErrorResponse>() {
                        @Override
                        public void onEvent(CloseSingleInstanceErrorResponse responseMessage) {
                            timeout.stop();
                            networkManager.clearMessageHandlers(CloseSingleInstanceResponse.class);
                            log.error("Cannot close another user session - login failed");
                            loginError();
                        }
                    }, CloseSingleInstanceErrorResponse.class);
                    timeout.start(CloseSingleInstanceRequest.class);
                    gameService.closeSingleInstanceGame(userContext.getGameData().getGameCode());
                } else {
                    loginError();
                }
            }
        };
    }

    protected IEventHandler<GameLimitsResponse> getGameLimitsHandler() {
        return new IEventHandler<GameLimitsResponse>() {
            @Override
            public void onEvent(GameLimitsResponse response) {
                timeout.stop();
                // Server limits overwrite the stored ones on every limits response, relogins
                // included.
                userContext.getGameData().getLimits().setFunNoticeGames(response.getData().getFunNoticeGames());
                userContext.getGameData().getLimits().setFunNotivePayout(response.getData().getFunNoticePayouts());
                userContext.getGameData().getLimits().setMaxBet(response.getData().getMaxBet());
                userContext.getGameData().getLimits().setMaxPosBet(response.getData().getMaxPosBet());
                userContext.getGameData().getLimits().setMinBet(response.getData().getMinBet());
                userContext.getGameData().getLimits().setMinPosBet(response.getData().getMinPosBet());
                // Coin sizes are set only on the first login. A null or empty server list falls
                // back to config.getCoinSizes(); otherwise the server list is sorted ascending in
                // place, so [5, 1, 2] becomes [1, 2, 5].
                if (isFirstLogin()) {
                    List<Integer> coins = response.getData().getCoinSizes();
                    if ((coins == null) || coins.isEmpty()) {
                        coins = config.getCoinSizes();
                    } else {
                        Collections.sort(coins);
                    }
                    userContext.getGameData().getLimits().setCoinSizes(coins);
                }
                 // Every limits response ends in performLogin, so login and relogin both finish in
                 // the same GameLoginResponse handling.
                 performLogin();
            }
        };
    }

    protected IEventHandler<BrokenGamesListResponse> getBrokenGameListHandler() {
        return new IEventHandler<BrokenGamesListResponse>() {
            @Override
            public void onEvent(BrokenGamesListResponse response) {
                timeout.stop();
                // The game counts as broken only when the server list is non-null and contains
                // this game's code. The flag is written in every case, so a true value left from
                // an earlier round is cleared.
                boolean waitForBrokenGameData = (response.getData().getBrokenGames() != null) &&
                                                response.getData().getBrokenGames().contains(userContext.getGameData().getGameCode());
                userContext.getGameData().setBroken(waitForBrokenGameData);
                if (waitForBrokenGameData) {
                    // wait for broken data handler
                    networkManager.registerEventHandler(new IDisposableEventHandler<ReserveBrokenGamesResponse>() {
                        @Override
                        public void onEvent(ReserveBrokenGamesResponse response) {
                            timeout.stop();
                            networkManager.clearMessageHandlers(ReserveBrokenGamesErrorResponse.class);
                            networkManager.registerEventHandler(getBrokenDataHandler(), brokenDataClass);
                            getLimits();
                        }
                    }, ReserveBrokenGamesResponse.class);
                    networkManager.registerEventHandler(new IDisposableEventHandler<ReserveBrokenGamesErrorResponse>() {
                        @Override
                        public void onEvent(ReserveBrokenGamesErrorResponse responseMessage) {
                            timeout.stop();
                            networkManager.clearMessageHandlers(ReserveBrokenGamesResponse.class);
                            // On reserve failure, the game is treated as not broken: the login
                            // still proceeds to limits, and the platform is told about a game
                            // error.
                            userContext.getGameData().setBroken(false);
                            // no broken data
                            getLimits();
                            platformMessenger.sendGameErrorNotification(false);
                        }
                    }, ReserveBrokenGamesErrorResponse.class);
                    timeout.start(ReserveBrokenGamesRequest.class);
                    gameService.reserveBrokenGame(userContext.getGameData().getGameCode());
                } else {
                    // no broken data
                    getLimits();
                }
            }
        };
    }

    /**
     * The timeout starts before either branch. In FOR_FUN mode, the network manager leaves offline
     * mode only around the gameLimits call and is set offline again right after it. Other modes
     * send the request as is.
     */
    protected void getLimits() {
        timeout.start(GameLimitsRequest.class);
        if(userContext.getGameMode() == UserContext.GameMode.FOR_FUN) {
            networkManager.setOffline(false);
            gameService.gameLimits(userContext.getGameData().getGameCode());
            networkManager.setOffline(true);
        } else {
            gameService.gameLimits(userContext.getGameData().getGameCode());
        }
    }

    /**
     * The subclass sends the game login request. Its replies go to the GameLoginResponse and
     * GameLoginErrorResponse handlers registered in addHandlers.
     */
    protected abstract void performLogin();

    /**
     * One-shot handler for T that stops the timeout and completes the login with the broken data.
     */
    protected IEventHandler<T> getBrokenDataHandler() {
        return new IDisposableEventHandler<T>() {
            @Override
            public void onEvent(T responseMessage) {
                timeout.stop();
                runCallback(responseMessage);
            }
        };
    }

    protected void killWindowSession() {
        // The previous window session is killed only in REAL or GAME_BONUS mode, and only when a
        // window id is stored under this user's key. The kill request uses the stored previous
        // game code, and the chain continues from the CloseSingleInstanceResponse handler.
        if (isWindowIdSupported()) {
            String windowId = GameContext.storage().getItem(getWindowIdKey());
            if (windowId != null) {
                networkManager.registerEventHandler(new IDisposableEventHandler<CloseSingleInstanceResponse>() {
                    @Override
                    public void onEvent(CloseSingleInstanceResponse responseMessage) {
                        timeout.stop();
                        resetWindowId();
                        getBrokenGames();
                    }
                }, CloseSingleInstanceResponse.class);
                timeout.start(KillGameWindowSessionRequest.class);
                gameService.killGameWindowSession(GameContext.storage().getItem(getPreviousGameCodeKey()), windowId);
                return;
            }
        }
        // When there is nothing to kill, a fresh window id is made at once and the broken-games
        // request follows directly.
        resetWindowId();
        getBrokenGames();

    }

    /**
     * Window ids are used only in REAL and GAME_BONUS modes; every other mode skips the kill step
     * and the id generation.
     */
    protected boolean isWindowIdSupported() {
        return (userContext.getGameMode() == UserContext.GameMode.REAL) || (userContext.getGameMode() == UserContext.GameMode.GAME_BONUS);
    }

    /**
     * Generates a 6-character random id and uses it as the login session id. It stores the id and
     * the current game code under this user's keys and passes the id to the platform messenger, so
     * the next login finds these values and kills that session.
     */
    protected void resetWindowId() {
        if (isWindowIdSupported()) {
            String windowId = StringUtils.getRandomString(6);
            userContext.getLoginData().setSessionId(windowId);
            GameContext.storage().setItem(getWindowIdKey(), windowId);
            GameContext.storage().setItem(getPreviousGameCodeKey(), userContext.getGameData().getGameCode());
            platformMessenger.setWindowId(windowId);
        }
    }

    /**
     * For user name u1 the key is u1_window_id. With no user name set, this returns null.
     */
    protected String getWindowIdKey() {
        return userContext.getLoginData().getUserName() != null ? userContext.getLoginData().getUserName() + "_window_id" : null;
    }

    /**
     * For user name u1 the key is u1_previous_game. With no user name set, this returns null.
     */
    protected String getPreviousGameCodeKey() {
        return userContext.getLoginData().getUserName() != null ? userContext.getLoginData().getUserName() + "_previous_game" : null;
    }

    /**
     * Sends the session id, which resetWindowId sets to the new window id in REAL and GAME_BONUS
     * modes.
     */
    protected void getBrokenGames() {
        timeout.start(BrokenGamesListRequest.class);
        gameService.getBrokenGames(userContext.getLoginData().getSessionId());
    }

    @Override
    public void login(final ResultCallback<T> loginCallback) {
        // A full login resets firstLogin and starts the chain at the window-session step.
        this.loginCallback = loginCallback;
        firstLogin = true;
        killWindowSession();
    }

    @Override
    public void relogin(final ResultCallback<T> loginCallback) {
        // Relogin skips the window-session and broken-games steps and starts from limits.
        // firstLogin keeps its current value, so after an earlier login response it stays false.
        this.loginCallback = loginCallback;
        getLimits();
    }

    @Override
    public boolean isFirstLogin() {
        return firstLogin;
    }

    @Override
    public void logout() {
        gameService.gameLogout(userContext.getGameData().getGameCode());
    }

    /**
     * check if login is finished successful
     */
    protected void runCallback(T brokenGameData) {
        // A null callback means the result was already reported or no login is pending, so late
        // replies do nothing.
        if (loginCallback != null) {
            loginCallback.done(brokenGameData);
            loginCallback = null;
        }
    }

    /**
     * check if login is finished unsuccessful
     */
    protected void loginError() {
        // Shares the one-shot callback with runCallback, so an error after success, or success
        // after an error, is ignored.
        if (loginCallback != null) {
            loginCallback.error();
            loginCallback = null;
        }
    }

}
