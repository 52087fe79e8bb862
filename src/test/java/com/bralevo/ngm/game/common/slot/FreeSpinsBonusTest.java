/*
 * Plays the platform's free spins bonus on a fresh HostRun whose player bet is cut to 3 lines of 1
 * coin before each test. During the bonus the bet is the bonus's own, and rounds charge nothing;
 * once it ends, the player's bet and controls come back. The tests drive it with platform messages
 * and button clicks, queue reel stops through the round processor, and read widgets through "show"
 * output. The last test wraps the offline server so that only the coin size request gets a custom
 * answer.
 */
package com.bralevo.ngm.game.common.slot;

import com.bralevo.casino.common.types.game.response.FreeSpinsBonusCoinsizeInfo;
import com.bralevo.casino.gateway.game.messages.FreeSpinsBonusCoinsizeRequest;
import com.bralevo.casino.gateway.game.messages.FreeSpinsBonusCoinsizeResponse;
import com.bralevo.core.client.NetworkManager;
import com.bralevo.core.client.api.IOfflineServer;
import com.bralevo.core.messages.api.RequestMessage;
import com.bralevo.core.messages.api.ResponseMessage;
import com.bralevo.game.context.GameContext;
import com.bralevo.ngm.game.common.core.CommonConsts;
import com.bralevo.ngm.game.common.slot.state.IBaseGameState;
import demo.host.DemoGames;
import demo.host.HostRun;
import org.junit.Before;
import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The free spins bonus the platform gives, on the console host: its panel, its own bet, its
 * uncharged rounds and counters, and its end.
 */
public class FreeSpinsBonusTest {

    private HostRun run;

    @Before
    public void setUp() {
        run = new HostRun(DemoGames.SLOT);
        // The player's bet: 3 lines of 1.
        run.run("click lineButtonMinus", "click lineButtonMinus");
    }

    /**
     * Prints a widget with the host's show command and requires the given text in the output,
     * which is also used as the failure message.
     */
    private void assertShows(String id, String text) {
        String shown = run.run("show " + id);
        assertTrue(shown, shown.contains(text));
    }

    @Test
    public void theBonusPlaysItsRoundsOnItsOwnBetThenGivesThePlayersBack() {
        ((IRoundProcessor) GameContext.get(CommonConsts.Key.ROUND_PROCESSOR)).addCheat(Arrays.asList(0, 3, 2, 1, 0));
        run.run("msg {\"classifier\": \"PlatformStartFSBRequest\", \"freeSpinsCount\": 3}", "wait 1500");
        assertShows("free_spins_left_value", "text \"3\"");
        assertShows("totalBet", "text \"$0.05\"");
        assertShows("lineButtonPlus", " disabled");

        // A bonus round must print no debit at all, and it must credit 300 for the cheated stops,
        // which the win counter then shows as $3.00.
        String first = run.run("click spin_free_round_button", "wait 10000");
        assertFalse(first, first.contains("\"amount\": -"));
        assertTrue(first, first.contains("\"amount\": 300}"));
        assertShows("free_spins_left_value", "text \"2\"");
        assertShows("free_spins_win_value", "text \"$3.00\"");

        // A round with no win, so the bonus ends with it.
        ((IRoundProcessor) GameContext.get(CommonConsts.Key.ROUND_PROCESSOR)).addCheat(Arrays.asList(0, 0, 1, 1, 1));
        // The platform resets the spin count to 1, so the next round is the bonus's last.
        run.run("msg {\"classifier\": \"UpdateFSBRequest\", \"freeSpinsCount\": 1}");
        assertShows("free_spins_left_value", "text \"1\"");
        String last = run.run("click spinButton", "wait 15000");
        assertFalse(last, last.contains("\"amount\": -"));
        assertNull(((IBaseGameState) GameContext.get(CommonConsts.Key.GAME_STATE)).getFSBonusMode());
        assertShows("free_spins_bonus_panel", ": hidden");
        // With the bonus over, the player's 3 lines of 1 come back as $0.03 and the plus button is
        // enabled again.
        assertShows("totalBet", "text \"$0.03\"");
        assertShows("lineButtonPlus", " enabled");
    }

    @Test
    public void thePlatformStopsTheBonusBetweenRounds() {
        run.run("msg {\"classifier\": \"PlatformStartFSBRequest\", \"freeSpinsCount\": 3}", "wait 1500",
                "msg {\"classifier\": \"PlatformStopFSBRequest\"}", "wait 1500");
        assertNull(((IBaseGameState) GameContext.get(CommonConsts.Key.GAME_STATE)).getFSBonusMode());
        assertShows("totalBet", "text \"$0.03\"");
        // The first round after the stop is charged the player's 3 cents, not the bonus bet.
        assertTrue(run.run("click spinButton").contains("\"amount\": -3}"));
    }

    @Test
    public void aCoinSizeSentAloneGivesTheBonusOneCoinALine() {
        final NetworkManager network = GameContext.get("getNetworkManager");
        final IOfflineServer server = network.getOfflineServer();
        // Wraps the existing offline server: every request except the coin size request is passed
        // on to it unchanged.
        network.setOfflineServer(new IOfflineServer() {
            @Override
            public List<ResponseMessage> onRequest(RequestMessage request) {
                if (!(request instanceof FreeSpinsBonusCoinsizeRequest)) {
                    return server.onRequest(request);
                }
                FreeSpinsBonusCoinsizeInfo info = new FreeSpinsBonusCoinsizeInfo();
                // A coin size list with a single entry, "2".
                info.setFsbCoinsize(Collections.singletonList("2"));
                return Collections.<ResponseMessage>singletonList(new FreeSpinsBonusCoinsizeResponse(info));
            }
        });
        run.run("msg {\"classifier\": \"PlatformStartFSBRequest\", \"freeSpinsCount\": 3}", "wait 1500");
        assertShows("free_spins_left_value", "text \"3\"");
        // One coin of 2 on each of the 5 bonus lines gives 10 cents, where the default bonus
        // showed $0.05 at 1 coin a line.
        assertShows("totalBet", "text \"$0.10\"");
    }
}
