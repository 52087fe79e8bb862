/*
 * Checks the example slot's main scene on a console host: its stop button, its reels' direction
 * after a refused round, its layout on a taller screen, a label layout helper and a reel animation
 * driven directly. A fresh HostRun is built before each test; tests drive it with host commands
 * such as cheat, click, swipe, msg, resize and wait, then read widgets found by id or by group on
 * the current scene.
 */
package com.bralevo.ngm.game.common.slot;

import com.bralevo.game.autotest.AutotestApi;
import com.bralevo.game.common.HPos;
import com.bralevo.game.context.GameContext;
import com.bralevo.game.widget.Widget;
import com.bralevo.game.widget.animation.AnimationWidget;
import com.bralevo.game.widget.common.text.TextFormat;
import com.bralevo.game.widget.controls.LabelWidget;
import com.bralevo.game.widget.parents.PanelWidget;
import com.bralevo.game.widget.slot.reel.IReel;
import com.bralevo.game.widget.slot.reel.ReelWidget;
import com.bralevo.ngm.game.common.core.CommonConsts;
import com.bralevo.ngm.game.common.slot.animation.ReelsAnimation;
import com.bralevo.ngm.game.common.slot.ui.layout.LayoutHelper;
import demo.host.DemoGames;
import demo.host.HostRun;
import org.junit.Before;
import org.junit.Test;

import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The main scene's stop, the direction of its reels and its layouts, on the console host.
 */
public class MainSceneTest {

    /**
     * Host for the current test, replaced before each one.
     */
    private HostRun run;

    @Before
    public void setUp() {
        run = new HostRun(DemoGames.SLOT);
    }


    @Test
    public void theStopButtonStopsTheSpinningReelsAtOnceOnTheResult() {
        // The cheated stops put symbol 2 on the middle row of every reel, which is checked once
        // the reels are stopped.
        run.run("cheat 0 3 2 1 0", "click spinButton");
        // The stop button shows while the reels spin.
        assertTrue(HostRun.widget("stopSpinButton").isVisible());
        run.run("click stopSpinButton");
        for (Widget reel : AutotestApi.getStage().current().getRoot().lookupGroup("reels")) {
            assertFalse(((ReelWidget) reel).isSpinning());
            // Index 1 of the visible symbols is the middle row, already on the result right after
            // the click.
            assertEquals(2, (int) ((ReelWidget) reel).getVisibleSymbols().get(1));
        }
        // The button is checked only after a short wait, not on the click itself.
        run.run("wait 20");
        assertFalse(HostRun.widget("stopSpinButton").isVisible());
    }

    @Test
    public void aRoundRefusedForTheBalanceTurnsTheReelsSwipedUpBackDown() {
        // Sets a balance of 4, below the total bet of 5, so the spin after the swipe is refused.
        run.run("swipe reel_0 up", "msg {\"classifier\": \"ISetGameBalanceRequest\", \"amount\": 4}");
        assertTrue(run.run("click spinButton").contains("IInsufficientBalanceRequest"));
        ReelWidget reel = (ReelWidget) HostRun.widget("reel_0");
        int before = reel.getIndex();
        run.run("msg {\"classifier\": \"ISetGameBalanceRequest\", \"amount\": 100000}", "click spinButton", "wait 200");
        // Going down brings the symbols before the top row into view.
        int down = ((before - reel.getIndex()) % 12 + 12) % 12;
        // A move of 1 to 5 steps after 200 ms counts as going down.
        assertTrue("moved " + down, down > 0 && down < 6);
    }

    @Test
    public void aTallerScreenKeepsTheBottomPanelAtTheBottomAndTheMessageBoxInTheMiddle() {
        run.run("resize 1280 800");
        // 680 is 120 above the screen's bottom edge of 800.
        assertEquals(680, HostRun.widget("bottom_panel").getAbsolutePosition().y());
        assertEquals(0, HostRun.widget("main-scene-content").getAbsolutePosition().y());
        // (800 - 28 - 300) / 2 is 236 in integer division.
        assertEquals((800 - 28 - 300) / 2, HostRun.widget("messageBox").getAbsolutePosition().y());
    }

    /**
     * Adds a left-aligned label with this text and font size to line and returns it, so all labels
     * handed to the helper share one parent.
     */
    private static LabelWidget label(PanelWidget line, String text, float fontSize) {
        LabelWidget label = new LabelWidget();
        label.setValue(text);
        label.setTextFormat(new TextFormat(fontSize, HPos.LEFT));
        line.addChild(label);
        return label;
    }

    @Test
    public void labelsInOneLineAreCentredWithTheMeanCharacterWidthBetweenThem() {
        PanelWidget line = new PanelWidget();
        line.setSize(400, 40);
        // 10 and 33 wide over 4 characters: a gap of 10.75, 53.75 in all, so the line starts at 173.
        LabelWidget first = label(line, "a", 20);
        LayoutHelper.alignLabelsInOneLine(HPos.CENTER, first, label(line, "bcd", 22));
        assertEquals(173, first.x());
        // Labels with no text yet all go to the middle.
        LabelWidget empty = label(line, " ", 20);
        LayoutHelper.alignLabelsInOneLine(HPos.CENTER, empty, label(line, "", 20));
        assertEquals(200, empty.x());
    }

    @Test
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void anAnticipatedFirstReelShowsItsBorderAndEveryReelStops() {
        // Raw lists let the groups be cast below to the reel and border types the animation takes.
        List reels = AutotestApi.getStage().current().getRoot().lookupGroup("reels");
        List borders = AutotestApi.getStage().current().getRoot().lookupGroup("anticipationBorders");
        // This animation is built on the scene's own reels and borders but apart from the scene's
        // controller.
        ReelsAnimation animation = new ReelsAnimation((List<IReel>) reels, (List<AnimationWidget>) borders);
        animation.setup(((SlotGameConfiguration) GameContext.get(CommonConsts.Key.CONFIGURATION))
                .getReelsRotationConfigurations().get("GENERIC"));
        // The last reel stays still, so the scene's own controller hears no end of a round.
        animation.setInactive(Arrays.asList(4));
        animation.spin();
        // Stops every reel on stop 0, with only the first reel flagged for anticipation.
        animation.stop(Arrays.asList(0, 0, 0, 0, 0), Arrays.asList(true, false, false, false, false));
        Set<String> shown = new TreeSet<>();
        // Up to 100 steps of 100 ms, gathering the id of every border seen visible at any step;
        // the TreeSet keeps the ids sorted and unique for the string compare.
        for (int i = 0; i < 100; i++) {
            run.run("wait 100");
            for (Object border : borders) {
                if (((Widget) border).isVisible()) {
                    shown.add(((Widget) border).getId());
                }
            }
        }
        assertEquals("[anticipation_border_0]", shown.toString());
        // Only the four active reels are checked, since reel 4 was made inactive.
        for (Object reel : reels.subList(0, 4)) {
            assertFalse(((ReelWidget) reel).isSpinning());
        }
    }
}
