// Stand-in for the casino server, which is not rebuilt: answers as the game's own offline server does, plus the requests only a real server gets.
package com.bralevo.casino.server;

import com.bralevo.casino.common.types.game.notification.CloseSingleInstanceInfo;
import com.bralevo.casino.common.types.game.response.BrokenGamesListInfo;
import com.bralevo.casino.common.types.game.response.ReserveBrokenGamesInfo;
import com.bralevo.casino.gateway.game.messages.BrokenGamesListRequest;
import com.bralevo.casino.gateway.game.messages.BrokenGamesListResponse;
import com.bralevo.casino.gateway.game.messages.CloseSingleInstanceRequest;
import com.bralevo.casino.gateway.game.messages.CloseSingleInstanceResponse;
import com.bralevo.casino.gateway.game.messages.GameLoginErrorResponse;
import com.bralevo.casino.gateway.game.messages.KillGameWindowSessionRequest;
import com.bralevo.casino.gateway.game.messages.ReserveBrokenGamesErrorResponse;
import com.bralevo.casino.gateway.game.messages.ReserveBrokenGamesRequest;
import com.bralevo.casino.gateway.game.messages.ReserveBrokenGamesResponse;
import com.bralevo.casino.gateway.game.messages.TableGameLoginRequest;
import com.bralevo.casino.gateway.game.messages.slotgames.SlotGameLoginRequest;
import com.bralevo.core.client.NetworkManager;
import com.bralevo.core.client.api.IOfflineServer;
import com.bralevo.core.messages.api.RequestMessage;
import com.bralevo.core.messages.api.ResponseMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A broken game set by the host is listed until a session reserves it; its data then follows the
 * next login response for that game, as the login flow waits for it there. A held single session
 * refuses logins until a close-single-instance request closes it.
 */
public class CasinoServer implements IOfflineServer {

    private NetworkManager networkManager;
    /** Broken games not yet reserved, by game code, with the data that restores each. */
    private final Map<String, ResponseMessage> brokenGames = new LinkedHashMap<>();
    /** Reserved broken games whose data waits for the game's next login. */
    private final Map<String, ResponseMessage> reservedGames = new HashMap<>();
    private boolean singleSessionHeld;

    /**
     * The network manager whose offline server (the one the game set) answers the ordinary requests.
     */
    public void setNetworkManager(NetworkManager networkManager) {
        this.networkManager = networkManager;
    }

    /**
     * Lists the game as broken, with the message that carries its data; null data unlists it.
     */
    public void setBrokenGame(String gameCode, ResponseMessage data) {
        if (data != null) {
            brokenGames.put(gameCode, data);
        } else {
            brokenGames.remove(gameCode);
            reservedGames.remove(gameCode);
        }
    }

    /**
     * Whether another single-instance session of the player is still open, so logins are refused.
     */
    public void setSingleSessionHeld(boolean singleSessionHeld) {
        this.singleSessionHeld = singleSessionHeld;
    }

    @Override
    public List<ResponseMessage> onRequest(RequestMessage request) {
        List<ResponseMessage> responses = new ArrayList<>();
        if (request instanceof KillGameWindowSessionRequest) {
            responses.add(new CloseSingleInstanceResponse(new CloseSingleInstanceInfo()));
        } else if (request instanceof CloseSingleInstanceRequest) {
            responses.add(closeSingleInstance(((CloseSingleInstanceRequest) request).getGameCode()));
        } else if (request instanceof BrokenGamesListRequest) {
            BrokenGamesListInfo info = new BrokenGamesListInfo();
            info.setBrokenGames(new ArrayList<>(brokenGames.keySet()));
            responses.add(new BrokenGamesListResponse(info));
        } else if (request instanceof ReserveBrokenGamesRequest) {
            responses.add(reserve(((ReserveBrokenGamesRequest) request).getGameCode()));
        } else if (request instanceof SlotGameLoginRequest) {
            login(request, ((SlotGameLoginRequest) request).getGameCode(), responses);
        } else if (request instanceof TableGameLoginRequest) {
            login(request, ((TableGameLoginRequest) request).getGameCode(), responses);
        } else {
            responses.addAll(answerAsGame(request));
        }
        return responses;
    }

    private ResponseMessage closeSingleInstance(String gameCode) {
        singleSessionHeld = false;
        CloseSingleInstanceInfo info = new CloseSingleInstanceInfo();
        // The closed session leaves its broken game to this one, to be restored after login.
        if (brokenGames.containsKey(gameCode)) {
            reservedGames.put(gameCode, brokenGames.remove(gameCode));
        }
        if (reservedGames.containsKey(gameCode)) {
            info.setBrokenGameCode(gameCode);
        }
        return new CloseSingleInstanceResponse(info);
    }

    private ResponseMessage reserve(String gameCode) {
        ResponseMessage data = brokenGames.remove(gameCode);
        if (data == null) {
            return new ReserveBrokenGamesErrorResponse();
        }
        reservedGames.put(gameCode, data);
        return new ReserveBrokenGamesResponse(new ReserveBrokenGamesInfo());
    }

    private void login(RequestMessage request, String gameCode, List<ResponseMessage> responses) {
        if (singleSessionHeld) {
            responses.add(new GameLoginErrorResponse());
            return;
        }
        responses.addAll(answerAsGame(request));
        ResponseMessage brokenData = reservedGames.remove(gameCode);
        if (brokenData != null) {
            responses.add(brokenData);
        }
    }

    private List<ResponseMessage> answerAsGame(RequestMessage request) {
        IOfflineServer gameServer = networkManager != null ? networkManager.getOfflineServer() : null;
        if (gameServer == null) {
            return new ArrayList<>();
        }
        List<ResponseMessage> responses = gameServer.onRequest(request);
        return responses != null ? responses : new ArrayList<ResponseMessage>();
    }
}
