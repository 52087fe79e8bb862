package com.bralevo.ngm.game.common.slot;

import com.bralevo.game.autotest.AutotestApi;
import com.bralevo.game.context.GameContext;
import com.bralevo.game.widget.Widget;
import com.bralevo.game.widget.controls.LabelWidget;
import com.bralevo.game.widget.slot.reel.ReelWidget;
import com.bralevo.ngm.game.common.core.CommonConsts;
import com.bralevo.ngm.game.common.slot.engine.SlotEngine;
import demo.host.ConsoleHost;
import demo.host.DemoGames;
import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * A round of the example slot through its main scene, played on the console host as a player
 * would: spin is clicked and the clock runs.
 */
public class MainSceneRoundTest {

    /** Five sevens on line 1 and no other win: 300 times the line bet of 1. */
    private static final List<Integer> FIVE_SEVENS = Arrays.asList(0, 3, 2, 1, 0);

    @Test
    public void aSpinChargesTheBetStopsTheReelsOnTheResultAndCreditsTheWin() throws Exception {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        ConsoleHost host = new ConsoleHost(DemoGames.SLOT, new HashMap<String, List<String>>(),
                ConsoleHost.readReplies("example/games/replies.json"), false, false,
                new PrintStream(output, true, "UTF-8"));
        host.start();
        ((IRoundProcessor) GameContext.get(CommonConsts.Key.ROUND_PROCESSOR)).addCheat(FIVE_SEVENS);

        host.execute("click spinButton");
        host.execute("wait 15000");

        String printed = output.toString("UTF-8");
        assertTrue(printed, printed.contains("{\"classifier\": \"ChangeBalanceRequest\", \"amount\": -5}"));
        SlotEngine engine = GameContext.get(CommonConsts.Key.ENGINE);
        assertEquals(FIVE_SEVENS, engine.getDisplay().getReelStops());
        // A reel's index is its top row, one above the stop line.
        List<Integer> reelStops = new ArrayList<>();
        for (Widget reel : AutotestApi.getStage().current().getRoot().lookupGroup("reels")) {
            ReelWidget reelWidget = (ReelWidget) reel;
            reelStops.add((reelWidget.getIndex() + 1) % reelWidget.getSequence().size());
            assertEquals(2, (int) reelWidget.getVisibleSymbols().get(1));
        }
        assertEquals(FIVE_SEVENS, reelStops);
        assertTrue(printed, printed.contains("{\"classifier\": \"ChangeBalanceRequest\", \"amount\": 300}"));
        LabelWidget totalWin = (LabelWidget) AutotestApi.getStage().current().getRoot().lookup("roundTotalWin");
        assertEquals("$3.00", totalWin.getValue());
    }
}
