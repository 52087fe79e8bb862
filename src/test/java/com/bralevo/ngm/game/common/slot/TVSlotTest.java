package com.bralevo.ngm.game.common.slot;

import com.bralevo.game.autotest.AutotestApi;
import com.bralevo.game.context.GameContext;
import com.bralevo.game.widget.Widget;
import com.bralevo.game.widget.slot.reel.IReel;
import com.bralevo.game.widget.slot.reel.events.ReelRollBackHandler;
import com.bralevo.ngm.game.common.SlotTestContext;
import com.bralevo.ngm.game.common.core.CommonConsts;
import com.bralevo.ngm.game.common.slot.activity.PaytableActivity;
import com.bralevo.ngm.game.common.slot.activity.TutorialActivity;
import com.bralevo.ngm.game.common.slot.ui.customwidget.TVReelWidget;
import com.bralevo.ngm.game.common.slot.utils.IAnticipation;
import com.bralevo.ui.Direction;
import demo.host.DemoGames;
import demo.host.HostRun;
import demo.tv.TVMainActivity;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The example's TV slot (a 3x2 grid, one reel a cell, stop orders [0,3,1,4,2,5] then
 * [5,2,4,1,3,0]) played on the console host.
 */
public class TVSlotTest {

    /** The cells in the order they stop, as their reels roll back. */
    private final List<Integer> stopped = new ArrayList<>();

    private HostRun start() {
        HostRun run = new HostRun(DemoGames.TV);
        for (int i = 0; i < reels().size(); i++) {
            final int cell = i;
            ((IReel) reels().get(i)).addReelRollBackHandler(new ReelRollBackHandler() {
                @Override
                public void onRollBack() {
                    stopped.add(cell);
                }
            });
        }
        return run;
    }

    private static List<Widget> reels() {
        return AutotestApi.getStage().current().getRoot().lookupGroup("reels");
    }

    @Test
    public void thePaytableAndTheTutorialOpenAndClose() {
        HostRun run = start();
        run.run("msg {\"classifier\": \"IShowPaytableRequest\"}");
        assertEquals(PaytableActivity.class, AutotestApi.getStage().current().getClass());
        run.run("msg {\"classifier\": \"IBackButtonRequest\", \"sceneName\": \"paytable\"}");
        assertEquals(TVMainActivity.class, AutotestApi.getStage().current().getClass());
        run.run("msg {\"classifier\": \"ShowTutorialRequest\"}");
        assertEquals(TutorialActivity.class, AutotestApi.getStage().current().getClass());
        run.run("msg {\"classifier\": \"CloseTutorialRequest\"}");
        assertEquals(TVMainActivity.class, AutotestApi.getStage().current().getClass());
    }

    @Test
    public void aRoundStopsTheCellsInTheConfiguredOrderAnticipatesAndSoundsInItAndCreditsTheWin() {
        HostRun run = start();
        // Scatters in cells 0, 1 and 3, which stop first, third and second.
        String printed = run.run("cheat 3 3 1 3 2 1", "click spinButton", "wait 10000", "show roundTotalWin");

        assertEquals(Arrays.asList(0, 3, 1, 4, 2, 5), stopped);
        // Two scatters are seen by cell 3 in the stop order, so cell 1 anticipates the third and
        // sounds the scatters' win (left to right cells 2 and 3 would, and cell 1 the second's).
        IAnticipation anticipation = GameContext.get(CommonConsts.Key.ANTICIPATION);
        assertEquals(Arrays.asList(false, true, false, false, false, false),
                Arrays.asList(anticipation.getReelsAnticipation()));
        // With every cell after it in the order locked, a cell has none to anticipate and the
        // anticipated one ends the anticipation.
        assertFalse(anticipation.isAnticipationStarted(3, Arrays.asList(1, 4, 2, 5)));
        assertTrue(anticipation.isAnticipationStopped(1, Arrays.asList(4, 2, 5)));
        assertTrue(GameContext.audio().getPlayed().contains("scatter_3"));
        // Three scatters pay 5 times the total bet of 4.
        assertTrue(printed, printed.contains("{\"classifier\": \"ChangeBalanceRequest\", \"amount\": 20}"));
        assertTrue(printed, printed.contains("text \"$0.20\""));

        stopped.clear();
        run.run("click spinButton", "wait 10000");
        assertEquals(Arrays.asList(5, 2, 4, 1, 3, 0), stopped);
    }

    @Test
    public void theSpinSoundPlaysUntilTheLastCellOfTheSpinsOwnOrderStops() {
        HostRun run = start();
        // No win and no scatter, so no other sound plays while the cells stop.
        run.run("cheat 1 2 0 2 0 1", "click spinButton", "wait 2350");
        assertEquals(Arrays.asList(0, 3, 1, 4, 2), stopped);
        assertTrue(GameContext.audio().getPlayed().contains("reels_spin"));
        assertTrue(GameContext.audio().isPlaying());
        run.run("wait 1000");
        assertEquals(6, stopped.size());
        assertFalse(GameContext.audio().isPlaying());
    }

    @Test
    public void withNoStopOrderConfiguredTheCellsStopLeftToRight() {
        HostRun run = start();
        ((TVSlotGameConfiguration) GameContext.get(CommonConsts.Key.CONFIGURATION)).setReelStopOrders(null);
        // Scatters in cells 3 and 4: left to right, cell 5 anticipates the third.
        run.run("cheat 0 0 0 3 3 1", "click spinButton", "wait 10000");

        assertEquals(Arrays.asList(0, 1, 2, 3, 4, 5), stopped);
        IAnticipation anticipation = GameContext.get(CommonConsts.Key.ANTICIPATION);
        assertEquals(Arrays.asList(false, false, false, false, false, true),
                Arrays.asList(anticipation.getReelsAnticipation()));
    }

    @Test
    public void aWinHidesItsCellsRowByRow() {
        HostRun run = start();
        // Sevens on the bottom row (line 2), cells 3, 4 and 5.
        run.run("cheat 1 2 1 0 0 0", "click spinButton", "wait 4000");
        List<Boolean> visible = new ArrayList<>();
        for (Widget reel : reels()) {
            visible.add(reel.isVisible());
        }
        assertEquals(Arrays.asList(true, true, true, false, false, false), visible);
    }

    @Test
    public void aSpinStartedAgainAfterAnErrorInTheStartDelayLeavesNoCellChangingOnceStopped() {
        HostRun run = start();
        ((TVSlotGameConfiguration) GameContext.get(CommonConsts.Key.CONFIGURATION)).setStartSpinDelay(500);
        // The first spin's error cancels it before its cells start changing.
        SlotTestContext.refuseNextSpin();
        run.run("click spinButton", "wait 100", "click spinButton", "wait 10000");
        TVReelWidget reel = (TVReelWidget) reels().get(0);
        int index = reel.getIndex();
        run.run("wait 1000");
        assertEquals(index, reel.getIndex());
    }

    @Test
    public void aCellSpinsOnAShorterSequenceFromAnIndexPastItsEnd() {
        HostRun run = start();
        TVReelWidget reel = (TVReelWidget) reels().get(0);
        reel.setIndex(7);
        reel.setSequence(Arrays.asList(2, 3, 4));
        reel.spin(Direction.DOWN, 0, 0, 100);
        // The first change of symbol wraps to the first of the three.
        run.run("wait 150");
        assertEquals(1, reel.getIndex());
    }

    @Test
    public void aGameWithNoSymbolAnimationsStopsEveryCellAndCreditsTheWin() {
        HostRun run = start();
        ((TVSlotGameConfiguration) GameContext.get(CommonConsts.Key.CONFIGURATION)).getSymbolAnimations().clear();
        String printed = run.run("cheat 1 2 1 0 0 0", "click spinButton", "wait 10000");
        assertEquals(6, stopped.size());
        assertTrue(printed, printed.contains("{\"classifier\": \"ChangeBalanceRequest\", \"amount\": 50}"));
    }
}
