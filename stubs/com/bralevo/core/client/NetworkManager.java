// Stand-in for the maker's casino client network manager: sends requests to the offline or casino server and delivers the answers on the game clock.
package com.bralevo.core.client;

import com.bralevo.casino.client.game.proxy.api.IGameService;
import com.bralevo.casino.client.game.proxy.api.slotgames.ISlotgamesService;
import com.bralevo.casino.gateway.game.messages.BrokenGamesListRequest;
import com.bralevo.casino.gateway.game.messages.ChatRequest;
import com.bralevo.casino.gateway.game.messages.CloseSingleInstanceRequest;
import com.bralevo.casino.gateway.game.messages.FreeSpinsBonusCoinsizeRequest;
import com.bralevo.casino.gateway.game.messages.FreeSpinsBonusRequest;
import com.bralevo.casino.gateway.game.messages.GameLimitsRequest;
import com.bralevo.casino.gateway.game.messages.KillGameWindowSessionRequest;
import com.bralevo.casino.gateway.game.messages.MarvelJackpotGameRequest;
import com.bralevo.casino.gateway.game.messages.ReserveBrokenGamesRequest;
import com.bralevo.casino.gateway.game.messages.TableGameLoginRequest;
import com.bralevo.casino.gateway.game.messages.slotgames.SlotGameLoginRequest;
import com.bralevo.casino.gateway.game.messages.slotgames.SpinRequest;
import com.bralevo.core.client.api.DisconnectEvent;
import com.bralevo.core.client.api.IDisposableEventHandler;
import com.bralevo.core.client.api.IEventHandler;
import com.bralevo.core.client.api.INetworkManager;
import com.bralevo.core.client.api.IOfflineServer;
import com.bralevo.core.messages.api.RequestMessage;
import com.bralevo.core.messages.api.ResponseMessage;
import com.bralevo.system.gateway.security.authentication.messages.LogoutRequest;
import com.bralevo.utils.timer.Timer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Requests go to the offline server the game set while offline, to the casino server while online;
 * the choice is made when the request is sent. Each response is handed, in a task of its own on
 * the game clock, to the handlers registered for its exact class, in registration order.
 */
public class NetworkManager implements INetworkManager {

    private final Timer clock;
    private final IOfflineServer casinoServer;
    private IOfflineServer offlineServer;
    private boolean offline;
    private boolean connected = true;
    private final Map<Class<?>, List<IEventHandler<?>>> handlers = new HashMap<>();
    private final IGameService gameService = new GameService();
    private final ISlotgamesService slotgamesService = new SlotgamesService();

    public NetworkManager(Timer clock, IOfflineServer casinoServer) {
        this.clock = clock;
        this.casinoServer = casinoServer;
    }

    @Override
    public void setOffline(boolean offline) {
        this.offline = offline;
    }

    @Override
    public void setOfflineServer(IOfflineServer offlineServer) {
        this.offlineServer = offlineServer;
    }

    /**
     * The offline server the game set, or null before it sets one.
     */
    public IOfflineServer getOfflineServer() {
        return offlineServer;
    }

    @Override
    public <S> S getServiceImplementation(Class<S> service) {
        if (service == IGameService.class) {
            return service.cast(gameService);
        }
        if (service == ISlotgamesService.class) {
            return service.cast(slotgamesService);
        }
        throw new IllegalArgumentException("No service implementation for " + service.getName());
    }

    @Override
    public <M> void registerEventHandler(IEventHandler<M> handler, Class<M> type) {
        List<IEventHandler<?>> list = handlers.get(type);
        if (list == null) {
            list = new ArrayList<>();
            handlers.put(type, list);
        }
        list.add(handler);
    }

    @Override
    public void clearMessageHandlers(Class<?> type) {
        handlers.remove(type);
    }

    /**
     * The connection to the casino server drops: every handler of DisconnectEvent gets one, at
     * once, and online requests are lost until it is back.
     */
    public void disconnect() {
        connected = false;
        dispatch(new DisconnectEvent());
    }

    /** The connection to the casino server is back. */
    public void reconnect() {
        connected = true;
    }

    private void send(RequestMessage request) {
        IOfflineServer server = offline ? offlineServer : casinoServer;
        if (server == null || (!offline && !connected)) {
            // nobody to answer: the request is lost, as on a dead line
            return;
        }
        List<ResponseMessage> responses = server.onRequest(request);
        if (responses == null) {
            return;
        }
        for (final ResponseMessage response : responses) {
            clock.after(0, new Runnable() {
                @Override
                public void run() {
                    dispatch(response);
                }
            });
        }
    }

    @SuppressWarnings("unchecked")
    private void dispatch(Object message) {
        List<IEventHandler<?>> registered = handlers.get(message.getClass());
        if (registered == null) {
            return;
        }
        // Handlers may register or clear handlers while the message is being delivered: those
        // registered now wait for the next message, and those removed get no more.
        for (IEventHandler<?> handler : new ArrayList<>(registered)) {
            List<IEventHandler<?>> current = handlers.get(message.getClass());
            if (current == null || !current.contains(handler)) {
                continue;
            }
            if (handler instanceof IDisposableEventHandler) {
                current.remove(handler);
            }
            ((IEventHandler<Object>) handler).onEvent(message);
        }
    }

    private class GameService implements IGameService {

        @Override
        public void killGameWindowSession(String gameCode, String windowId) {
            send(new KillGameWindowSessionRequest(gameCode, windowId));
        }

        @Override
        public void getBrokenGames(String sessionId) {
            send(new BrokenGamesListRequest(sessionId));
        }

        @Override
        public void reserveBrokenGame(String gameCode) {
            send(new ReserveBrokenGamesRequest(gameCode));
        }

        @Override
        public void gameLimits(String gameCode) {
            send(new GameLimitsRequest(gameCode));
        }

        @Override
        public void slotGameLogin(String sessionId, String gameCode, long minBet, long maxBet, long minPosBet,
                                  long maxPosBet, String gameVersion, Integer coinSize) {
            send(new SlotGameLoginRequest(sessionId, gameCode, minBet, maxBet, minPosBet, maxPosBet, gameVersion,
                    coinSize));
        }

        @Override
        public void tableGameLogin(String gameCode, long minBet, long maxBet, long minPosBet, long maxPosBet,
                                   String gameVersion, int coinSize) {
            send(new TableGameLoginRequest(gameCode, minBet, maxBet, minPosBet, maxPosBet, gameVersion, coinSize));
        }

        @Override
        public void closeSingleInstanceGame(String gameCode) {
            send(new CloseSingleInstanceRequest(gameCode));
        }

        @Override
        public void gameLogout(String gameCode) {
            send(new LogoutRequest(gameCode));
        }

        @Override
        public void chat(String sessionId, String chatMessage) {
            send(new ChatRequest(sessionId, chatMessage));
        }

        @Override
        public void freeSpinsBonus() {
            send(new FreeSpinsBonusRequest());
        }

        @Override
        public void freeSpinsBonusCoinsize() {
            send(new FreeSpinsBonusCoinsizeRequest());
        }

        @Override
        public void marvelJackpotGame() {
            send(new MarvelJackpotGameRequest());
        }
    }

    private class SlotgamesService implements ISlotgamesService {

        @Override
        public void spin(String sessionId, String spinType, long totalBet, int coinsPerLine,
                         List<Integer> selectedLines) {
            send(new SpinRequest(sessionId, spinType, totalBet, coinsPerLine, selectedLines));
        }
    }
}
