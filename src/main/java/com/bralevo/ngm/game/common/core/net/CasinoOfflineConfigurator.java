/*
 * Registers canned replies on an OfflineServer so the game can run without a casino backend.
 * configureServer adds reply creators for login, limits, logout, broken games and free-spins
 * requests, each built from fixed values or from the shared GameConfiguration. Chat requests get
 * no reply; their text is kept as the cheat code, which subclasses read through getCheatCode. Each
 * registration sits in its own protected method, so a subclass can override one to change a single
 * reply.
 */
package com.bralevo.ngm.game.common.core.net;

import com.bralevo.casino.common.types.game.response.BrokenGamesListInfo;
import com.bralevo.casino.common.types.game.response.FreeSpinsBonusCoinsizeInfo;
import com.bralevo.casino.common.types.game.response.FreeSpinsBonusInfo;
import com.bralevo.casino.common.types.game.response.GameLimitsInfo;
import com.bralevo.casino.common.types.game.response.GameLoginInfo;
import com.bralevo.casino.common.types.game.response.ReserveBrokenGamesInfo;
import com.bralevo.casino.gateway.game.messages.BrokenGamesListRequest;
import com.bralevo.casino.gateway.game.messages.BrokenGamesListResponse;
import com.bralevo.casino.gateway.game.messages.ChatRequest;
import com.bralevo.casino.gateway.game.messages.FreeSpinsBonusCoinsizeRequest;
import com.bralevo.casino.gateway.game.messages.FreeSpinsBonusCoinsizeResponse;
import com.bralevo.casino.gateway.game.messages.FreeSpinsBonusRequest;
import com.bralevo.casino.gateway.game.messages.FreeSpinsBonusResponse;
import com.bralevo.casino.gateway.game.messages.GameLimitsRequest;
import com.bralevo.casino.gateway.game.messages.GameLimitsResponse;
import com.bralevo.casino.gateway.game.messages.GameLoginResponse;
import com.bralevo.casino.gateway.game.messages.ReserveBrokenGamesRequest;
import com.bralevo.casino.gateway.game.messages.ReserveBrokenGamesResponse;
import com.bralevo.casino.gateway.game.messages.TableGameLoginRequest;
import com.bralevo.casino.gateway.game.messages.slotgames.SlotGameLoginRequest;
import com.bralevo.core.messages.api.ResponseMessage;
import com.bralevo.ngm.game.common.core.GameConfiguration;
import com.bralevo.system.common.types.api.security.authentication.GameServerDisconnectInfo;
import com.bralevo.system.gateway.security.authentication.messages.GameServerDisconnectNotification;
import com.bralevo.system.gateway.security.authentication.messages.LogoutRequest;

import java.util.Arrays;

/**
 * Specifies the offline server behavior which simulates work
 * with Casino server in offline mode.
 */
public class CasinoOfflineConfigurator implements IOfflineConfigurator {

    /**
     * Read when a reply is built, not when it is registered, so coin sizes, coin size or demo
     * balance changed in this object after configureServer appear in later replies.
     */
    protected GameConfiguration config;
    /**
     * Text of the most recent chat request; null until the first one arrives, and each new chat
     * message replaces it.
     */
    protected String cheatCode;

    /**
     * Constructor for the CasinoOfflineConfigurator.
     *
     * @param config config data
     */
    public CasinoOfflineConfigurator(GameConfiguration config) {
        this.config = config;
    }

    @Override
    public OfflineServer configureServer(OfflineServer offlineServer) {
        // Each request class has its own creator list in OfflineServer, so this order only matters
        // if something else also registers for the same class; that creator's replies are then
        // appended after these.
        addBrokenGamesListResponseCreator(offlineServer);
        addReserveBrokenGamesResponseCreator(offlineServer);
        addGameLoginResponseCreator(offlineServer);
        addGameLimitsResponseCreator(offlineServer);
        addLogoutResponseCreator(offlineServer);
        addCheatResponseCreator(offlineServer);
        addFreeSpinsBonusCoinsizeRequestCreator(offlineServer);
        addFreeSpinsBonusRequestCreator(offlineServer);
        // The same instance that was passed in is returned, so the call can be chained.
        return offlineServer;
    }

    protected void addLogoutResponseCreator(OfflineServer offlineServer) {
        // Logout is answered with a disconnect notification carrying a default-constructed info
        // object.
        offlineServer.addResponseCreator(LogoutRequest.class, new OfflineServer.SingleResponseCreator<LogoutRequest, GameServerDisconnectNotification>() {
            @Override
            public GameServerDisconnectNotification createSingleResponse(LogoutRequest request) {
                return new GameServerDisconnectNotification(new GameServerDisconnectInfo());
            }
        });
    }

    protected void addGameLimitsResponseCreator(OfflineServer offlineServer) {
        offlineServer.addResponseCreator(GameLimitsRequest.class, new OfflineServer.SingleResponseCreator<GameLimitsRequest, GameLimitsResponse>() {
            @Override
            public GameLimitsResponse createSingleResponse(GameLimitsRequest request) {
                GameLimitsResponse response = new GameLimitsResponse(new GameLimitsInfo());
                // The bet limits are fixed: 1 to 25000 for both bet kinds, and only the coin sizes
                // come from the configuration.
                response.getData().setMaxBet(25000);
                response.getData().setMinBet(1);
                response.getData().setMaxPosBet(25000);
                response.getData().setMinPosBet(1);
                response.getData().setFunNoticeGames(0);
                response.getData().setFunNoticePayouts(0);
                response.getData().setCoinSizes(config.getCoinSizes());
                return response;
            }
        });
    }

    protected void addGameLoginResponseCreator(OfflineServer offlineServer) {
        // OfflineServer looks creators up by the exact runtime class of the request, so slot and
        // table logins need separate registrations even though both build the same reply.
        offlineServer.addResponseCreator(SlotGameLoginRequest.class, new OfflineServer.SingleResponseCreator<SlotGameLoginRequest, GameLoginResponse>() {
            @Override
            public GameLoginResponse createSingleResponse(SlotGameLoginRequest request) {
                GameLoginResponse response = new GameLoginResponse(new GameLoginInfo());
                // Each login reply reports the configured demo balance, whatever was played
                // before.
                response.getData().setCredit(config.getDemoBalance());
                return response;
            }
        });
        offlineServer.addResponseCreator(TableGameLoginRequest.class, new OfflineServer.SingleResponseCreator<TableGameLoginRequest, GameLoginResponse>() {
            @Override
            public GameLoginResponse createSingleResponse(TableGameLoginRequest request) {
                GameLoginResponse response = new GameLoginResponse(new GameLoginInfo());
                response.getData().setCredit(config.getDemoBalance());
                return response;
            }
        });
    }

    protected void addReserveBrokenGamesResponseCreator(OfflineServer offlineServer) {
        offlineServer.addResponseCreator(ReserveBrokenGamesRequest.class, new OfflineServer.SingleResponseCreator<ReserveBrokenGamesRequest, ReserveBrokenGamesResponse>() {
            @Override
            public ReserveBrokenGamesResponse createSingleResponse(ReserveBrokenGamesRequest request) {
                // Replies with a default-constructed info object.
                return new ReserveBrokenGamesResponse(new ReserveBrokenGamesInfo());
            }
        });
    }

    protected void addBrokenGamesListResponseCreator(OfflineServer offlineServer) {
        offlineServer.addResponseCreator(BrokenGamesListRequest.class, new OfflineServer.SingleResponseCreator<BrokenGamesListRequest, BrokenGamesListResponse>() {
            @Override
            public BrokenGamesListResponse createSingleResponse(BrokenGamesListRequest request) {
                // Replies with a default-constructed info object.
                return new BrokenGamesListResponse(new BrokenGamesListInfo());
            }
        });
    }

    protected void addCheatResponseCreator(OfflineServer offlineServer) {
        // Registered for chat requests, so typing a chat message in offline mode is how a cheat
        // code is entered.
        offlineServer.addResponseCreator(ChatRequest.class, new OfflineServer.SingleResponseCreator<ChatRequest, ResponseMessage>() {
            @Override
            public ResponseMessage createSingleResponse(ChatRequest request) {
                setCheatCode(request.getChatMessage());
                // A null reply makes SingleResponseCreator return a null list, which onRequest
                // skips, so the chat request receives no response.
                return null;
            }
        });
    }

    protected void addFreeSpinsBonusCoinsizeRequestCreator(OfflineServer offlineServer) {
        offlineServer.addResponseCreator(FreeSpinsBonusCoinsizeRequest.class, new OfflineServer.SingleResponseCreator<FreeSpinsBonusCoinsizeRequest, FreeSpinsBonusCoinsizeResponse>() {
            @Override
            public FreeSpinsBonusCoinsizeResponse createSingleResponse(FreeSpinsBonusCoinsizeRequest request) {
                FreeSpinsBonusCoinsizeInfo info = new FreeSpinsBonusCoinsizeInfo();
                // The list always has two entries: the configured coin size as text, then "1"; for
                // a coin size of 5 it is ["5", "1"]. A null coin size would throw here when the
                // request is handled.
                info.setFsbCoinsize(Arrays.asList(config.getCoinSize().toString(), "1"));
                return new FreeSpinsBonusCoinsizeResponse(info);
            }
        });
    }

    protected void addFreeSpinsBonusRequestCreator(OfflineServer offlineServer) {
        offlineServer.addResponseCreator(FreeSpinsBonusRequest.class, new OfflineServer.SingleResponseCreator<FreeSpinsBonusRequest, FreeSpinsBonusResponse>() {
            @Override
            public FreeSpinsBonusResponse createSingleResponse(FreeSpinsBonusRequest request) {
                // Replies with a default-constructed info object.
                return new FreeSpinsBonusResponse(new FreeSpinsBonusInfo());
            }
        });
    }

    /**
     * Lets subclasses read the stored chat text when building their own replies.
     */
    protected String getCheatCode() {
        return cheatCode;
    }

    protected void setCheatCode(String cheatCode) {
        this.cheatCode = cheatCode;
    }
}
