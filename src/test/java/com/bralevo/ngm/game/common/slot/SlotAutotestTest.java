/*
 * Sends autotest requests to the example slot on a console host and checks the replies and their
 * effect on the reels matrix and the autoplay wheel. autospinsLeft opens autoplay, starts it and
 * reads the count left, which is one below the chosen wheel value because the round it started
 * already counts.
 */
package com.bralevo.ngm.game.common.slot;

import com.bralevo.game.autotest.AutotestApi;
import com.bralevo.game.widget.Widget;
import com.bralevo.game.widget.controls.LabelWidget;
import com.bralevo.game.widget.slot.reel.ReelWidget;
import demo.host.DemoGames;
import demo.host.HostRun;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * The slot's autotest requests, sent to the example slot on the console host.
 */
public class SlotAutotestTest {

    /**
     * Opens and starts autoplay, then returns the label showing how many rounds are left.
     */
    private static String autospinsLeft(HostRun run) {
        run.run("click autoplayButton", "wait 400", "click startButton", "wait 400");
        return ((LabelWidget) AutotestApi.getStage().current().getRoot().lookup("autospinsLeftLabel")).getValue();
    }

    @Test
    public void theMatrixIsWhatTheReelsShowAndTheIndexSetsTheAutoplayCount() {
        HostRun run = new HostRun(DemoGames.SLOT);
        // Plays a cheated round to its end so the reels are still when the matrix is read.
        run.run("cheat 0 3 2 1 0", "click spinButton", "wait 8000");
        List<List<Integer>> shown = new ArrayList<>();
        for (Widget reel : AutotestApi.getStage().current().getRoot().lookupGroup("reels")) {
            shown.add(((ReelWidget) reel).getVisibleSymbols());
        }
        // The expected reply is each reel's visible symbols as nested lists with every space
        // removed.
        assertEquals("autotest: {\"result\":" + shown.toString().replace(" ", "") + "}\n",
                run.run("autotest getReelsMatrix"));
        assertEquals("autotest: {\"result\":\"ok\"}\n", run.run("autotest setAutoplayIndex {\"index\": 2}"));
        // The full wheel's third value, less the round started.
        assertEquals("49", autospinsLeft(run));
    }

    @Test
    public void theWheelOfTheRegulationsValuesIsSetAndARequestWithoutAnIndexFails() {
        // A regulations reply with five values replaces the wheel; index 1 picks 40, and starting
        // leaves 39.
        HostRun run = new HostRun(DemoGames.SLOT, "reply:IGetRegulationsRequest={\"classifier\": \"IGetRegulationsResponse\", "
                + "\"forbidUntilFeature\": true, \"autoplayValues\": [50, 40, 30, 20, 10]}");
        // A request without an index gets an error reply.
        assertEquals("autotest: {\"result\":\"error\"}\n", run.run("autotest setAutoplayIndex {}"));
        run.run("autotest setAutoplayIndex {\"index\": 1}");
        assertEquals("39", autospinsLeft(run));
    }
}
