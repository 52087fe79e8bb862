/*
 * Exercises the tutorial scene over the slot's main scene. The platform opens it with
 * ShowTutorialRequest and then steers it with page and button requests, and each request gets a
 * matching response. setUp opens the tutorial on a new console host for every test. The page and
 * button helpers build the message text that HostRun sends as if from the platform. A highlighted
 * control is reparented under the tutorial mask widget. Closing the tutorial returns to the main
 * scene and marks the tutorial as read in storage.
 */
package com.bralevo.ngm.game.common.slot;

import com.bralevo.game.autotest.AutotestApi;
import com.bralevo.game.context.GameContext;
import com.bralevo.game.widget.Widget;
import com.bralevo.ngm.game.common.slot.activity.TutorialActivity;
import demo.host.DemoGames;
import demo.host.HostRun;
import demo.slot.DemoMainActivity;
import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * The tutorial over the main scene, led by the platform, on the console host.
 */
public class TutorialTest {

    private HostRun run;

    @Before
    public void setUp() {
        // A new host for each test, with the tutorial already open.
        run = new HostRun(DemoGames.SLOT);
        run.run("msg {\"classifier\": \"ShowTutorialRequest\"}");
    }


    private static String page(String id) {
        // The id is spliced into the JSON without escaping, so it must not contain quotes; the
        // same holds for the title in button.
        return "msg {\"classifier\": \"ShowTutorialPageRequest\", \"pageId\": \"" + id + "\"}";
    }

    private static String button(String title) {
        return "msg {\"classifier\": \"ShowTutorialButtonRequest\", \"title\": \"" + title + "\"}";
    }

    @Test
    public void thePlatformLeadsTheTutorialPageByPageHighlightsAControlAndClosesIt() {
        assertEquals(TutorialActivity.class, AutotestApi.getStage().current().getClass());
        assertTrue(run.run(page("main")).contains("reply: {\"classifier\": \"ShowTutorialPageResponse\", \"pageId\": \"main\""));
        // Highlighting is requested by the control's displayed title, not its widget id.
        String highlighted = run.run(button("SPIN"));
        assertTrue(highlighted, highlighted.contains("reply: {\"classifier\": \"ShowTutorialButtonResponse\", \"title\": \"SPIN\"}"));
        // Lifted above the mask where it was.
        assertSame(HostRun.widget("tutorial_panel_mask"), HostRun.widget("spinButton").getParent());
        // Reparenting under the mask keeps the control's absolute x at 1150.
        assertEquals(1150, HostRun.widget("spinButton").getAbsolutePosition().x());
        assertTrue(run.run("msg {\"classifier\": \"CloseTutorialRequest\"}").contains("reply: {\"classifier\": \"CloseTutorialResponse\"}"));
        assertEquals(DemoMainActivity.class, AutotestApi.getStage().current().getClass());
        // Closing stores YES under the game code followed by _tutorial_readed.
        assertEquals("YES", GameContext.storage().getItem("demo_slot_tutorial_readed"));
    }

    @Test
    public void aSecondRequestShowsTheTutorialAgain() {
        // A close and a new request must restore full highlighting: the control is lifted onto the
        // mask again and the mask is showing.
        run.run("msg {\"classifier\": \"CloseTutorialRequest\"}", "msg {\"classifier\": \"ShowTutorialRequest\"}");
        assertTrue(run.run(page("main")).contains("\"pageId\": \"main\""));
        run.run(button("SPIN"));
        assertSame(HostRun.widget("tutorial_panel_mask"), HostRun.widget("spinButton").getParent());
        assertTrue(HostRun.widget("tutorial_panel_mask").isShowing());
    }

    @Test
    public void theAutoplayWheelPageOpensTheWheelAndLeavingItClosesTheWheel() {
        // The waits of 400 give the wheel panel time to open or close before its visibility is
        // read.
        run.run(page("autoplay"), button("AUTOPLAY WHEEL"), "wait 400");
        assertTrue(HostRun.widget("autoplay_panel").isShowing());
        assertTrue(HostRun.widget("startButton").isVisible());
        assertFalse(HostRun.widget("spinButton").isVisible());
        // Moving to another page closes the wheel, and the spin button comes back in place of the
        // start button.
        run.run(page("main"), "wait 400");
        assertFalse(HostRun.widget("autoplay_panel").isVisible());
        assertTrue(HostRun.widget("spinButton").isVisible());
    }
}
