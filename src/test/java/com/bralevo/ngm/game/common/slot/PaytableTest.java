/*
 * Opens and closes the slot's paytable scene on a console host by sending platform messages, and
 * checks the scene name the game reports, the current scene's class and the panel's position after
 * a drag and a resize. The message commands are kept as constants and sent through a fresh HostRun
 * built before each test.
 */
package com.bralevo.ngm.game.common.slot;

import com.bralevo.game.autotest.AutotestApi;
import com.bralevo.game.widget.Widget;
import com.bralevo.ngm.game.common.slot.activity.PaytableActivity;
import demo.host.DemoGames;
import demo.host.HostRun;
import demo.slot.DemoMainActivity;
import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The slot's paytable scene, opened and closed by the platform, on the console host.
 */
public class PaytableTest {

    /**
     * Platform request that opens the paytable.
     */
    private static final String OPEN = "msg {\"classifier\": \"IShowPaytableRequest\"}";
    /**
     * Platform notification sent when the game page's close button is pressed.
     */
    private static final String CLOSE_BUTTON = "msg {\"classifier\": \"CloseGamePageNotification\"}";

    private HostRun run;

    @Before
    public void setUp() {
        run = new HostRun(DemoGames.SLOT);
    }

    private static Class<?> scene() {
        return AutotestApi.getStage().current().getClass();
    }

    private static Widget panel() {
        return AutotestApi.getStage().current().getRoot().lookup("payTablePanel");
    }

    @Test
    public void thePlatformOpensThePaytableThePlayerDragsItAndEitherButtonClosesIt() {
        assertTrue(run.run(OPEN).contains("\"SCENE_NAME\": \"paytable\""));
        assertEquals(PaytableActivity.class, scene());
        // Drags the panel, then resizes to 1600 by 900; its position after both is asserted.
        run.run("drag payTablePanel 640,100", "resize 1600 900");
        assertEquals(160, panel().x());
        assertEquals(-620, panel().y());
        assertTrue(run.run(CLOSE_BUTTON).contains("\"SCENE_NAME\": \"game\""));
        assertEquals(DemoMainActivity.class, scene());
        // The back button request for the paytable also returns to the game scene.
        run.run(OPEN, "msg {\"classifier\": \"IBackButtonRequest\", \"sceneName\": \"paytable\"}");
        assertEquals(DemoMainActivity.class, scene());
    }

    @Test
    public void theCloseButtonOutsideThePaytableLeavesTheGameAsItIs() {
        // With no paytable open, closing sends no UI state request and the main scene stays.
        assertFalse(run.run(CLOSE_BUTTON).contains("ISetUiElementsStateRequest"));
        assertEquals(DemoMainActivity.class, scene());
    }
}
