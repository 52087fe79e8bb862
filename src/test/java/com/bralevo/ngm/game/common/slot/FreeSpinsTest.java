/*
 * Plays the example slot's free spins on a console host and checks the printed platform messages,
 * the game state and the reel widgets. Each test builds a fresh HostRun, then queues reel stops as
 * cheats on the round processor before clicking spin; the first test's own comment shows them
 * played one per round, in the order added. The second test registers a handler for spin replies
 * on the network manager, so a win cap is set after the server's reply and before the round's win
 * is processed.
 */
package com.bralevo.ngm.game.common.slot;

import com.bralevo.casino.gateway.game.messages.slotgames.SpinResponse;
import com.bralevo.core.client.NetworkManager;
import com.bralevo.core.client.api.IDisposableEventHandler;
import com.bralevo.game.autotest.AutotestApi;
import com.bralevo.game.context.GameContext;
import com.bralevo.game.widget.slot.reel.ReelWidget;
import com.bralevo.ngm.game.common.core.CommonConsts;
import com.bralevo.ngm.game.common.slot.state.IBaseGameState;
import demo.host.DemoGames;
import demo.host.HostRun;
import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Free spins on the console host: won by scatters set with cheats, started by the player, played
 * on their own reels with their multiplier, won again, and played to their end.
 */
public class FreeSpinsTest {

    /**
     * Counts the matches of text in printed: quoting makes the text literal for the regex split,
     * and the limit of -1 keeps trailing empty pieces so a match at the very end still counts;
     * "a1a" split on "a" gives three pieces, so two matches.
     */
    private static int count(String printed, String text) {
        return printed.split(java.util.regex.Pattern.quote(text), -1).length - 1;
    }

    @Test
    public void freeSpinsPlayOnTheirReelsWithTheirMultiplierUntilTheyEnd() {
        HostRun run = new HostRun(DemoGames.SLOT);
        IRoundProcessor rounds = GameContext.get(CommonConsts.Key.ROUND_PROCESSOR);
        IBaseGameState gameState = GameContext.get(CommonConsts.Key.GAME_STATE);
        // Three scatters on the general reels, then three on the free spin reels, then no scatter:
        // 100 a round, 50 times the line bet with the multiplier of 2.
        rounds.addCheat(Arrays.asList(7, 4, 7, 0, 0));
        rounds.addCheat(Arrays.asList(3, 3, 3, 0, 0));
        // Fourteen empty rounds, one for each free spin still left after the first, as asserted
        // below.
        for (int i = 0; i < 14; i++) {
            rounds.addCheat(Arrays.asList(0, 0, 0, 0, 0));
        }
        String won = run.run("click spinButton", "wait 8000");
        // A paid round is charged the total bet of 5, printed as a negative amount.
        assertTrue(won, won.contains("\"amount\": -5"));
        // The free spins are won but wait for the player's click to start.
        assertTrue(gameState.isBeforeFreeSpins());
        assertTrue(run.run("show winLineMsg"), run.run("show winLineMsg").contains("Free games start"));

        // This click starts the free spins, and the first free spin plays the second cheat, so no
        // charge is expected.
        String wonAgain = run.run("click spinButton", "wait 8000");
        assertFalse(wonAgain, wonAgain.contains("\"amount\": -"));
        // The closing brace ties the match to the whole amount, so 200 or 2000 would not count.
        assertTrue(wonAgain, wonAgain.contains("\"amount\": 20}"));
        assertEquals(14, gameState.getFreeSpinsMode().getFreeSpinsLeft());
        ReelWidget reel = (ReelWidget) AutotestApi.getStage().current().getRoot().lookup("reel_0");
        // Reel 0 shows the free spin reels' symbols at the second cheat's stop.
        assertEquals(Arrays.asList(3, 1, 4), reel.getVisibleSymbols());

        // The long wait lets every remaining free spin play with no further click.
        String played = run.run("click spinButton", "wait 200000");
        // Each of the 14 empty free spins pays 100.
        assertEquals(played, 14, count(played, "\"amount\": 100}"));
        assertFalse(played, played.contains("\"amount\": -"));
        assertNull(gameState.getFreeSpinsMode());
        assertTrue(run.run("show free_spins_elements").contains(": hidden"));
        // Once free spins have ended, the next round is charged 5 again.
        assertTrue(run.run("click spinButton", "wait 8000").contains("\"amount\": -5"));
    }

    @Test
    public void freeSpinsCutByTheCapHideTheirElements() {
        HostRun run = new HostRun(DemoGames.SLOT);
        IRoundProcessor rounds = GameContext.get(CommonConsts.Key.ROUND_PROCESSOR);
        rounds.addCheat(Arrays.asList(7, 4, 7, 0, 0));
        rounds.addCheat(Arrays.asList(0, 0, 0, 0, 0));
        // Wins the free spins; the queued empty stops are for the first free spin.
        run.run("click spinButton", "wait 8000");
        // The first free spin's win of 100 goes over a cap set as its server's reply comes.
        ((NetworkManager) GameContext.get("getNetworkManager")).registerEventHandler(
                new IDisposableEventHandler<SpinResponse>() {
            @Override
            public void onEvent(SpinResponse response) {
                ((RoundWinProcessor) GameContext.get(CommonConsts.Key.ROUND_WIN_PROCESSOR)).setMaxWin(50);
            }
        }, SpinResponse.class);
        // The elements show as soon as the free spin is clicked, before the cap ends the free
        // spins.
        assertTrue(run.run("click spinButton", "show free_spins_elements").contains(": shown"));
        run.run("wait 8000");
        assertNull(((IBaseGameState) GameContext.get(CommonConsts.Key.GAME_STATE)).getFreeSpinsMode());
        assertTrue(run.run("show free_spins_elements").contains(": hidden"));
    }
}
