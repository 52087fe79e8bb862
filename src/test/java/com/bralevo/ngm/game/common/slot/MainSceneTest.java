package com.bralevo.ngm.game.common.slot;

import com.bralevo.game.autotest.AutotestApi;
import com.bralevo.game.widget.Widget;
import com.bralevo.game.widget.slot.reel.ReelWidget;
import demo.host.DemoGames;
import demo.host.HostRun;
import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The main scene's stop, the direction of its reels and its layouts, on the console host.
 */
public class MainSceneTest {

    private HostRun run;

    @Before
    public void setUp() {
        run = new HostRun(DemoGames.SLOT);
    }


    @Test
    public void theStopButtonStopsTheSpinningReelsAtOnceOnTheResult() {
        run.run("cheat 0 3 2 1 0", "click spinButton");
        assertTrue(HostRun.widget("stopSpinButton").isVisible());
        run.run("click stopSpinButton");
        for (Widget reel : AutotestApi.getStage().current().getRoot().lookupGroup("reels")) {
            assertFalse(((ReelWidget) reel).isSpinning());
            assertEquals(2, (int) ((ReelWidget) reel).getVisibleSymbols().get(1));
        }
        run.run("wait 20");
        assertFalse(HostRun.widget("stopSpinButton").isVisible());
    }

    @Test
    public void aRoundRefusedForTheBalanceTurnsTheReelsSwipedUpBackDown() {
        run.run("swipe reel_0 up", "msg {\"classifier\": \"ISetGameBalanceRequest\", \"amount\": 4}");
        assertTrue(run.run("click spinButton").contains("IInsufficientBalanceRequest"));
        ReelWidget reel = (ReelWidget) HostRun.widget("reel_0");
        int before = reel.getIndex();
        run.run("msg {\"classifier\": \"ISetGameBalanceRequest\", \"amount\": 100000}", "click spinButton", "wait 200");
        // Going down brings the symbols before the top row into view.
        int down = ((before - reel.getIndex()) % 12 + 12) % 12;
        assertTrue("moved " + down, down > 0 && down < 6);
    }

    @Test
    public void aTallerScreenKeepsTheBottomPanelAtTheBottomAndTheMessageBoxInTheMiddle() {
        run.run("resize 1280 800");
        assertEquals(680, HostRun.widget("bottom_panel").getAbsolutePosition().y());
        assertEquals(0, HostRun.widget("main-scene-content").getAbsolutePosition().y());
        assertEquals((800 - 28 - 300) / 2, HostRun.widget("messageBox").getAbsolutePosition().y());
    }
}
