/*
 * Plays the example slot's Marvel jackpot on a console host, from the ticking of the jackpots
 * through the jackpot cheat, the loading and pick scenes and a timeout, back to the main scene.
 * Tests share two helpers: winTheJackpot spins with the cheat and waits for the loading scene and
 * then the Marvel scene, and pickTheWinningPower, called only after it, waits out the start and
 * clicks the winning power three times. The round's data is read from the context key
 * marvelBonusRoundDataObject, which one test clears before a round.
 */
package com.bralevo.ngm.game.common.slot;

import com.bralevo.game.autotest.AutotestApi;
import com.bralevo.game.context.GameContext;
import com.bralevo.game.widget.Widget;
import com.bralevo.game.widget.controls.LabelWidget;
import com.bralevo.game.widget.controls.ProgressBarWidget;
import com.bralevo.ngm.game.common.SlotTestContext;
import com.bralevo.ngm.game.common.core.CommonConsts;
import com.bralevo.ngm.game.common.slot.activity.MarvelActivity;
import com.bralevo.ngm.game.common.slot.activity.MarvelLoadingActivity;
import com.bralevo.ngm.game.common.slot.event.JackpotUpdateEvent;
import com.bralevo.ngm.game.common.slot.marvel.MarvelNotifier;
import com.bralevo.ngm.game.common.slot.marvel.event.MarvelJackpotUpdateEvent;
import com.bralevo.ngm.game.common.slot.model.MarvelData;
import com.bralevo.ngm.game.common.slot.state.IBaseGameState;
import com.bralevo.utils.game.UserContext;
import demo.host.DemoGames;
import demo.host.HostRun;
import demo.slot.DemoMainActivity;
import org.junit.Before;
import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/**
 * The Marvel jackpot of the example slot, from its cheat to the end of its pick round, on the
 * console host.
 */
public class MarvelJackpotTest {

    /**
     * Host for the current test, replaced before each one.
     */
    private HostRun run;

    @Before
    public void setUp() {
        run = new HostRun(DemoGames.SLOT);
    }


    /**
     * Value of the label with this id; the cast fails if the widget is not a label.
     */
    private static String text(String id) {
        return ((LabelWidget) HostRun.widget(id)).getValue();
    }

    /**
     * Class of the stage's current activity, compared with activity classes to tell which scene
     * shows.
     */
    private static Class<?> scene() {
        return AutotestApi.getStage().current().getClass();
    }

    @Test
    public void eachJackpotTicksByItsOwnDelta() {
        // Records the events sent to jackpot update handlers; the last one after the clock advance
        // holds the ticked values.
        List<Object[]> updates = SlotTestContext.record(JackpotUpdateEvent.Handler.class);
        new MarvelNotifier().start();
        // One second on the context clock; the four asserted values are 1, 2, 5 and 10 above round
        // numbers, so one shared step would fail.
        GameContext.advance(1000);
        MarvelJackpotUpdateEvent ticked = (MarvelJackpotUpdateEvent) updates.get(updates.size() - 1)[0];
        assertEquals(100001, ticked.getPowerJackpot());
        assertEquals(200002, ticked.getPowerExtraJackpot());
        assertEquals(500005, ticked.getPowerSuperJackpot());
        assertEquals(1000010, ticked.getPowerUltimateJackpot());
    }

    /** Spins with the jackpot cheat until the bonus round's scene shows. */
    private void winTheJackpot() {
        run.run("cheat test 0 0 0 0 0 marvel_jackpot", "click spinButton");
        // Waits in 100 ms steps, up to 10 seconds, until the loading scene is current.
        for (int i = 0; i < 100 && scene() != MarvelLoadingActivity.class; i++) {
            run.run("wait 100");
        }
        assertTrue(((IBaseGameState) GameContext.get(CommonConsts.Key.GAME_STATE)).isJackpot());
        run.run("wait 100");
        // 100 ms into loading the bar is at 25; the delta of 0 asks for an exact match.
        assertEquals(25, ((ProgressBarWidget) HostRun.widget("loadingProgressBar")).getProgress(), 0);
        run.run("wait 300");
        assertEquals(MarvelActivity.class, scene());
    }

    /** Once the round has started, picks the winning power three times. */
    private MarvelData pickTheWinningPower() {
        // The wait covers the start countdown shown in startTimeLabel.
        run.run("wait 5600");
        MarvelData data = GameContext.get("marvelBonusRoundDataObject");
        int picked = 0;
        // Scans the power buttons in order and clicks each whose symbol equals the winning level
        // until three are picked; with fewer than three matches the index runs past the array and
        // throws.
        for (int i = 0; picked < 3; i++) {
            if (data.getSymbolsData()[i] == data.getWinningLevel()) {
                run.run("click marvel_power_button_" + i);
                picked++;
            }
        }
        // Gives the win panel time to show.
        run.run("wait 1000");
        return data;
    }

    @Test
    public void theWinningPowerPickedThreeTimesWinsTheJackpotAndTheGameGoesOn() {
        winTheJackpot();
        assertEquals("The jackpot game starts in 4", text("startTimeLabel"));
        MarvelData data = pickTheWinningPower();
        assertTrue(HostRun.widget("jackpotWinPanel").isShowing());
        // The expected summary is the total win formatted by the user's own money formatter.
        String total = ((UserContext) GameContext.get("userContext")).getMoneyFormatter().formatAmount(data.getTotalWin());
        assertEquals(total, text("jackpotSummary"));
        // Clicking the win panel closes it and returns to the main scene.
        String after = run.run("click jackpotWinPanel");
        assertEquals(DemoMainActivity.class, scene());
        assertFalse(((IBaseGameState) GameContext.get(CommonConsts.Key.GAME_STATE)).isJackpot());
        // The win animation went on to its end.
        assertTrue(after, after.contains("SpinAnimationStopped"));
    }

    @Test
    public void aRoundAfterTheSceneShowedWithoutItsDataIsWonAsUsual() {
        // Clears the data, then shows the Marvel scene and goes back, so the scene has shown once
        // without data before the real round.
        GameContext.set("marvelBonusRoundDataObject", null);
        AutotestApi.getStage().activate(MarvelActivity.class);
        AutotestApi.getStage().activate(DemoMainActivity.class);
        winTheJackpot();
        pickTheWinningPower();
        assertTrue(HostRun.widget("jackpotWinPanel").isShowing());
    }

    @Test
    public void whenTheTimeRunsOutTheRoundPicksForThePlayer() {
        winTheJackpot();
        // 45 seconds lets the pick timer run down to 0, after which the round picks by itself and
        // shows the win panel.
        run.run("wait 45000");
        assertTrue(HostRun.widget("jackpotWinPanel").isShowing());
        assertEquals("0", text("marvel_timer"));
    }

    @Test
    public void theJackpotsTickOnlyWhileTheMainSceneShows() {
        // The label changes over 3 seconds on the main scene but not over 3 seconds spent in the
        // paytable.
        String start = text("powerLabel");
        run.run("wait 3000");
        String ticked = text("powerLabel");
        assertNotEquals(start, ticked);
        run.run("msg {\"classifier\": \"IShowPaytableRequest\"}", "wait 3000",
                "msg {\"classifier\": \"CloseGamePageNotification\"}");
        assertEquals(ticked, text("powerLabel"));
    }
}
