/*
 * Spins one round with a cheat, then samples the win and message labels every 100 ms. Each label
 * keeps only the values that differ from the last one seen, so the lists show the order in which
 * the labels changed.
 */
package com.bralevo.ngm.game.common.slot;

import com.bralevo.game.autotest.AutotestApi;
import com.bralevo.game.widget.controls.LabelWidget;
import demo.host.DemoGames;
import demo.host.HostRun;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The bottom panel through a round with wins on two lines, on the console host.
 */
public class BottomPanelTest {

    private static LabelWidget label(String id) {
        return (LabelWidget) AutotestApi.getStage().current().getRoot().lookup(id);
    }

    /**
     * Drops only consecutive repeats; a value that comes back after a different one is added
     * again.
     */
    private static void addNew(List<String> seen, String value) {
        if (seen.isEmpty() || !seen.get(seen.size() - 1).equals(value)) {
            seen.add(value);
        }
    }

    @Test
    public void theWinPanelCountsUpTheWinThenTheMessagesNameEachLine() {
        HostRun run = new HostRun(DemoGames.SLOT);
        // Three cherries on line 1 (5 cents) and three lemons on line 3 (2 cents).
        run.run("cheat 2 1 0 0 6", "click spinButton");
        List<String> wins = new ArrayList<>();
        List<String> messages = new ArrayList<>();
        // 60 samples of 100 ms give the round six seconds to play out its win display.
        for (int i = 0; i < 60; i++) {
            run.run("wait 100");
            // The win label is read only while it is showing, so a hidden stale value is not
            // recorded.
            if (label("roundTotalWin").isShowing()) {
                addNew(wins, label("roundTotalWin").getValue());
            }
            addNew(messages, label("winLineMsg").getValue());
        }
        // More than two distinct values means the total counted up through in-between amounts
        // rather than jumping straight to the win.
        assertTrue(wins.toString(), wins.size() > 2);
        assertEquals("$0.07", wins.get(wins.size() - 1));
        // The first message is empty before any win is named, then each line is named in turn;
        // values after the third are not checked.
        assertEquals(Arrays.asList("", "Line 1 wins $0.05", "Line 3 wins $0.02"), messages.subList(0, 3));
    }
}
