/*
 * Drives the demo slot's logins through HostRun starts with flags such as real=1, --broken and
 * --session-held, then checks the printed output, the user context's game data and mode, and the
 * loading screen. Platform messages and console commands go in as strings through run.run, which
 * returns what was printed, and GameContext holds the state each test reads back. The last test
 * skips HostRun entirely. It wires a RemotePlatformMessenger that only records outgoing strings
 * and an offline NetworkManager answered by brokenGameServer. It then logs in twice through
 * SlotCasinoLoginHelper, advancing GameContext's clock after each login.
 */
package com.bralevo.ngm.game.common.core;

import com.bralevo.casino.common.types.game.response.BrokenGamesListInfo;
import com.bralevo.casino.common.types.game.response.GameLimitsInfo;
import com.bralevo.casino.common.types.game.response.GameLoginInfo;
import com.bralevo.casino.common.types.game.response.ReserveBrokenGamesInfo;
import com.bralevo.casino.gateway.game.messages.BrokenGamesListRequest;
import com.bralevo.casino.gateway.game.messages.BrokenGamesListResponse;
import com.bralevo.casino.gateway.game.messages.GameLimitsRequest;
import com.bralevo.casino.gateway.game.messages.GameLimitsResponse;
import com.bralevo.casino.gateway.game.messages.GameLoginResponse;
import com.bralevo.casino.gateway.game.messages.ReserveBrokenGamesErrorResponse;
import com.bralevo.casino.gateway.game.messages.ReserveBrokenGamesRequest;
import com.bralevo.casino.gateway.game.messages.ReserveBrokenGamesResponse;
import com.bralevo.casino.gateway.game.messages.slotgames.SlotGameLoginRequest;
import com.bralevo.core.client.NetworkManager;
import com.bralevo.core.messages.api.ResponseMessage;
import com.bralevo.game.context.GameContext;
import com.bralevo.ngm.game.common.SlotTestContext;
import com.bralevo.ngm.game.common.core.event.ReconnectEvent;
import com.bralevo.ngm.game.common.core.net.OfflineServer;
import com.bralevo.ngm.game.common.core.net.ServerTimeout;
import com.bralevo.ngm.game.common.core.platformrequests.RemotePlatformMessenger;
import com.bralevo.ngm.game.common.slot.engine.SlotEngine;
import com.bralevo.ngm.game.common.slot.net.SlotCasinoLoginHelper;
import com.bralevo.ngm.messenger.api.IMessageCallback;
import com.bralevo.ngm.messenger.api.IRemoteMessenger;
import com.bralevo.utils.game.UserContext;
import demo.host.DemoGames;
import demo.host.HostRun;
import demo.slot.DemoSlotGame;
import demo.slot.DemoSlotState;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The logins against the casino server, the relogin, losing the server, and the mode switches.
 */
public class LoginTest {

    /**
     * The exact JSON a successful login prints; the asserts match it as a plain substring, so any
     * change in spacing or field order of the printed message makes them fail.
     */
    private static final String LOGGED_IN = "{\"classifier\": \"IGameLoggedInRequest\", \"loggedIn\": true}";

    private static UserContext userContext() {
        // Looked up on every call instead of being kept in a field, so each test reads the context
        // as it stands after its own run.
        return GameContext.get("userContext");
    }

    @Test
    public void aRealStartRestoresTheBrokenGame() {
        // The assert compares the engine's displayed reel stops with the reel info of
        // DemoSlotGame.brokenState(), so the restored round must actually be shown, not only
        // flagged as broken.
        new HostRun(DemoGames.SLOT, "real=1", "--broken");
        assertTrue(userContext().getGameData().isBroken());
        SlotEngine engine = GameContext.get(CommonConsts.Key.ENGINE);
        assertEquals(DemoSlotGame.brokenState().getData().getReelinfo(), engine.getDisplay().getReelStops());
    }

    @Test
    public void aHeldSessionIsClosedAndTheLoginTriedAgain() {
        HostRun run = new HostRun(DemoGames.SLOT, "real=1", "--session-held");
        // The whole printed log is passed as the assert message, so a failure shows what the host
        // said.
        assertTrue(run.printed(), run.printed().contains(LOGGED_IN));
        // Guards against the retry still ending in a reported failure: no loggedIn false may
        // appear anywhere in the output.
        assertFalse(run.printed(), run.printed().contains("\"loggedIn\": false"));
    }

    @Test
    public void aLostServerCoversTheGameUntilThePlatformLogsInAgain() {
        HostRun run = new HostRun(DemoGames.SLOT, "real=1");
        // Recording starts only after the first start, so the initial login does not count as a
        // reconnect.
        List<Object[]> reconnected = SlotTestContext.record(ReconnectEvent.Handler.class);
        run.run("msg {\"classifier\": \"ISetGameBalanceRequest\", \"amount\": 100000}", "disconnect");
        assertTrue(GameContext.loadingScreen().isVisible());
        // The spin is clicked while disconnected, and 31000 ms of waiting must run past the server
        // timeout so that an OGWTimeoutNotification shows up in the output.
        String timedOut = run.run("click spinButton", "wait 31000");
        assertTrue(timedOut, timedOut.contains("{\"classifier\": \"OGWTimeoutNotification\"}"));
        // Reconnecting alone is not expected to log in again; the platform's
        // ICasinoLoggedInRequest with loggedIn true triggers the relogin, and the 100 ms wait lets
        // it print LOGGED_IN.
        String relogged = run.run("reconnect", "msg {\"classifier\": \"ICasinoLoggedInRequest\", \"loggedIn\": true}",
                "wait 100");
        assertTrue(relogged, relogged.contains(LOGGED_IN));
        assertFalse(GameContext.loadingScreen().isVisible());
        // One dropped connection must raise exactly one ReconnectEvent, even though both a
        // reconnect and a login message arrived.
        assertEquals(1, reconnected.size());
    }

    @Test
    public void modeSwitchesLogInAgainAndLeaveRealOnlyWhenTold() {
        HostRun run = new HostRun(DemoGames.SLOT);
        // The notification with for_fun yields DEMO, whereas the SwitchGameModeRequest with the
        // same word below yields FOR_FUN; the two messages map for_fun differently.
        run.run("msg {\"classifier\": \"GameModeNotification\", \"gameModeType\": \"for_fun\"}");
        assertEquals(UserContext.GameMode.DEMO, userContext().getGameMode());
        // A switch request logs in again, which is why LOGGED_IN must appear in its output after
        // the 1000 ms wait.
        String switched = run.run("msg {\"classifier\": \"SwitchGameModeRequest\", \"mode\": \"for_fun\"}", "wait 1000");
        assertEquals(UserContext.GameMode.FOR_FUN, userContext().getGameMode());
        assertTrue(switched, switched.contains(LOGGED_IN));
        run.run("msg {\"classifier\": \"ISwitchToReal\"}", "wait 1000");
        assertEquals(UserContext.GameMode.REAL, userContext().getGameMode());
        // After the switch to REAL, a game_bonus notification still changes the mode, so real is
        // left only on an explicit message.
        run.run("msg {\"classifier\": \"GameModeNotification\", \"gameModeType\": \"game_bonus\"}");
        assertEquals(UserContext.GameMode.GAME_BONUS, userContext().getGameMode());
    }

    /** A reservation that succeeds leaves no error handler to answer a later failed one. */
    @Test
    public void aFailedReservationAfterAGoodOneIsHandledOnce() {
        SlotTestContext.slot();
        // Must equal the "demo_slot" entry that brokenGameServer lists as broken, so that both
        // logins take the broken-game reservation path.
        userContext().getGameData().setGameCode("demo_slot");
        final List<String> sent = new ArrayList<>();
        // Every outgoing message, with or without a callback, is appended to sent; callbacks are
        // never invoked and sync sends return null, so sent is the only record of what the game
        // said.
        GameContext.set(CommonConsts.Key.REMOTE_MESSENGER, new RemotePlatformMessenger(new IRemoteMessenger<String>() {
            @Override
            public void sendMessage(String message) {
                sent.add(message);
            }

            @Override
            public void sendMessage(String message, IMessageCallback<String> callback) {
                sent.add(message);
            }

            @Override
            public String sendSyncMessage(String message) {
                return null;
            }
        }));
        GameContext.set(CommonConsts.Key.SERVER_TIMEOUT, new ServerTimeout(30000));
        // Set offline with brokenGameServer installed, so every request is answered locally by its
        // response creators instead of going over a network.
        NetworkManager networkManager = new NetworkManager(GameContext.timer(), null);
        networkManager.setOffline(true);
        networkManager.setOfflineServer(brokenGameServer());
        // Registered under the "getNetworkManager" key, the same key FreeSpinsBonusTest reads the
        // manager from.
        GameContext.set("getNetworkManager", networkManager);
        SlotCasinoLoginHelper<DemoSlotState> helper = new SlotCasinoLoginHelper<>(DemoSlotState.class);
        helper.login(new ResultCallback<DemoSlotState>() {
            @Override
            public void done(DemoSlotState state) {
            }

            @Override
            public void error() {
            }
        });
        // Advancing by zero runs whatever the first login queued before the second begins, so the
        // second login's failure cannot mix with the first login's steps.
        GameContext.advance(0);
        // This second login gets ReserveBrokenGamesErrorResponse, because the reservation creator
        // has already answered once.
        helper.login(new ResultCallback<DemoSlotState>() {
            @Override
            public void done(DemoSlotState state) {
            }

            @Override
            public void error() {
            }
        });
        GameContext.advance(0);
        // The first login sends no error and the second sends one, so the expected count is 1. A
        // count of 2 would mean an error handler left over from the first login also answered the
        // failure.
        assertEquals(1, Collections.frequency(sent, "{\"classifier\": \"GameErrorNotification\", \"fatal\": false}"));
    }

    /** Lists the game as broken; the first reservation succeeds, the later ones fail. */
    private static OfflineServer brokenGameServer() {
        OfflineServer server = new OfflineServer();
        // Each broken games list request is answered with a list holding only "demo_slot".
        server.addResponseCreator(BrokenGamesListRequest.class,
                new OfflineServer.SingleResponseCreator<BrokenGamesListRequest, ResponseMessage>() {
                    @Override
                    public ResponseMessage createSingleResponse(BrokenGamesListRequest request) {
                        BrokenGamesListInfo info = new BrokenGamesListInfo();
                        info.setBrokenGames(Arrays.asList("demo_slot"));
                        return new BrokenGamesListResponse(info);
                    }
                });
        server.addResponseCreator(ReserveBrokenGamesRequest.class,
                new OfflineServer.SingleResponseCreator<ReserveBrokenGamesRequest, ResponseMessage>() {
                    // Per-server state: false until the first reservation has been answered.
                    private boolean reserved;

                    @Override
                    public ResponseMessage createSingleResponse(ReserveBrokenGamesRequest request) {
                        // The first call returns a success response and sets reserved; every later
                        // call returns the error response. So for logins one and two the answers
                        // are success, then error.
                        ResponseMessage response = reserved ? new ReserveBrokenGamesErrorResponse()
                                : new ReserveBrokenGamesResponse(new ReserveBrokenGamesInfo());
                        reserved = true;
                        return response;
                    }
                });
        // Limits come back as an empty GameLimitsInfo, which is enough for the login to continue.
        server.addResponseCreator(GameLimitsRequest.class,
                new OfflineServer.SingleResponseCreator<GameLimitsRequest, ResponseMessage>() {
                    @Override
                    public ResponseMessage createSingleResponse(GameLimitsRequest request) {
                        return new GameLimitsResponse(new GameLimitsInfo());
                    }
                });
        // Unlike the single creators, this one answers with two messages in order: the login
        // response first, then the broken slot state to restore.
        server.addResponseCreator(SlotGameLoginRequest.class, new OfflineServer.ResponseCreator<SlotGameLoginRequest, ResponseMessage>() {
            @Override
            public List<ResponseMessage> createResponse(SlotGameLoginRequest request) {
                return Arrays.<ResponseMessage>asList(new GameLoginResponse(new GameLoginInfo()), DemoSlotGame.brokenState());
            }
        });
        return server;
    }
}
