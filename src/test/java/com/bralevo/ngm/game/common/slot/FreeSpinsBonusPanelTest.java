/*
 * Starts the free spins bonus with three spins on a fresh HostRun before each test, then clicks
 * the panel's buttons at set times after the start. After 1500 ms the buttons must respond; after
 * only 500 ms, while the panel is still sliding in, they must not.
 */
package com.bralevo.ngm.game.common.slot;

import com.bralevo.game.context.GameContext;
import com.bralevo.game.widget.Widget;
import com.bralevo.ngm.game.common.core.CommonConsts;
import com.bralevo.ngm.game.common.slot.state.IBaseGameState;
import demo.host.DemoGames;
import demo.host.HostRun;
import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The free spins bonus panel's info and close buttons, on the console host.
 */
public class FreeSpinsBonusPanelTest {

    private static final String START = "msg {\"classifier\": \"PlatformStartFSBRequest\", \"freeSpinsCount\": 3}";

    private HostRun run;

    @Before
    public void setUp() {
        run = new HostRun(DemoGames.SLOT);
    }


    @Test
    public void theInfoShowsOverTheGameUntilClosedAndTheCloseButtonEndsTheBonus() {
        // 1500 ms lets the panel finish sliding in before the info button is clicked.
        run.run(START, "wait 1500");
        // Opening the info must print the states pair [true, false], and closing it must print
        // [true, true].
        assertTrue(run.run("click info_button").contains("\"states\": [true, false]"));
        assertTrue(HostRun.widget("info_content").isShowing());
        assertTrue(run.run("click info_close").contains("\"states\": [true, true]"));
        assertFalse(HostRun.widget("blocking_panel").isVisible());
        run.run("click close_button", "wait 1500");
        assertFalse(HostRun.widget("free_spins_bonus_panel").isVisible());
        // The close button ends the bonus itself, not just the panel: the game state's bonus mode
        // becomes null.
        assertNull(((IBaseGameState) GameContext.get(CommonConsts.Key.GAME_STATE)).getFSBonusMode());
    }

    @Test
    public void theButtonsTakeNoClickWhileThePanelSlides() {
        // 500 ms is too short for the slide to finish, so the clicks below must print a result
        // starting with "ignored".
        run.run(START, "wait 500");
        assertTrue(run.run("click info_button").startsWith("ignored"));
        assertTrue(run.run("click close_button").startsWith("ignored"));
    }
}
