/*
 * Plays autoplay runs on a fresh HostRun set up before each test, with the round processor and the
 * game state taken from GameContext. Cheats queued with addCheat decide the reel stops of the next
 * rounds, in order. The tests count bet charges in the printed output to see how many paid rounds
 * ran, and read the autoplay mode from the game state to see whether autoplay is still on.
 */
package com.bralevo.ngm.game.common.slot;

import com.bralevo.game.context.GameContext;
import com.bralevo.ngm.game.common.core.CommonConsts;
import com.bralevo.ngm.game.common.slot.state.IBaseGameState;
import demo.host.DemoGames;
import demo.host.HostRun;
import org.junit.Before;
import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Autoplay from the bottom panel's wheel on the console host: a count of rounds, or until a
 * feature, and stopped by the platform.
 */
public class AutoplayTest {

    /**
     * Stops that give no win; FREE_SPINS holds the stops the tests expect to win free spins.
     */
    private static final List<Integer> NO_WIN = Arrays.asList(0, 0, 0, 0, 0);
    private static final List<Integer> FREE_SPINS = Arrays.asList(7, 4, 7, 0, 0);

    private HostRun run;
    private IRoundProcessor rounds;
    private IBaseGameState gameState;

    @Before
    public void setUp() {
        run = new HostRun(DemoGames.SLOT);
        rounds = GameContext.get(CommonConsts.Key.ROUND_PROCESSOR);
        gameState = GameContext.get(CommonConsts.Key.GAME_STATE);
    }

    /**
     * Counts the debits of 5 in the output. The limit of -1 keeps trailing empty pieces, so a
     * match at the very end still counts: two matches give three pieces, which gives 2.
     */
    private static int charges(String printed) {
        return printed.split("\"amount\": -5}", -1).length - 1;
    }

    @Test
    public void theWheelsTenPlayTenPaidRoundsThenGiveTheSpinBack() {
        // One more cheat than the ten expected rounds, so a stray eleventh round would also lose
        // and show up as an eleventh charge.
        for (int i = 0; i < 11; i++) {
            rounds.addCheat(NO_WIN);
        }
        String printed = run.run("click autoplayButton", "wait 400", "click startButton", "wait 120000");
        assertEquals(printed, 10, charges(printed));
        assertNull(gameState.getAutoPlayMode());
        assertTrue(run.run("show spinButton").contains(" enabled"));
    }

    @Test
    public void untilAFeatureStopsOnFreeSpinsWon() {
        rounds.addCheat(NO_WIN);
        rounds.addCheat(FREE_SPINS);
        // The wheel turned a fifth back, to its last value: until a feature.
        String printed = run.run("click autoplayButton", "wait 400", "drag autoplay_wheel_full 1161,305",
                "click startButton", "wait 30000");
        // One losing round and then the free spins round: 2 charges, after which until-a-feature
        // autoplay ends before the free spins.
        assertEquals(printed, 2, charges(printed));
        assertNull(gameState.getAutoPlayMode());
        assertTrue(gameState.isBeforeFreeSpins());
    }

    @Test
    public void aCountIsKeptThroughAFeatureWonUntilThePlatformStopsIt() {
        rounds.addCheat(FREE_SPINS);
        run.run("click autoplayButton", "wait 400", "click startButton", "wait 10000");
        // The default count of 10 less the one round played leaves 9. Winning a feature does not
        // end a counted autoplay.
        assertEquals(9, gameState.getAutoPlayMode().getAutoSpinsLeft());
        assertTrue(gameState.isBeforeFreeSpins());
        run.run("msg {\"classifier\": \"StopAutoPlayRequest\"}");
        assertNull(gameState.getAutoPlayMode());
    }
}
