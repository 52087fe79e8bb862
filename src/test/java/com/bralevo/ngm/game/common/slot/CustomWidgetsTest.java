package com.bralevo.ngm.game.common.slot;

import com.bralevo.game.autotest.AutotestApi;
import com.bralevo.game.widget.IWidget;
import com.bralevo.game.widget.controls.ImageWidget;
import com.bralevo.ngm.game.common.slot.ui.customwidget.SideButtonWidget;
import demo.host.DemoGames;
import demo.host.HostRun;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import static org.junit.Assert.assertEquals;

/**
 * The example slot's side buttons, built from their jmm widgets, through a round on the console
 * host.
 */
public class CustomWidgetsTest {

    /** The side buttons showing the overlay of the slice, by line number. */
    private static List<Integer> showing(String slice) {
        List<Integer> lines = new ArrayList<>();
        for (IWidget button : AutotestApi.getStage().current().getRoot().lookupGroup("sideButtons")) {
            for (IWidget part : ((SideButtonWidget) button).getChildren()) {
                if (part instanceof ImageWidget && part.isVisible()
                        && ((ImageWidget) part).slice().getUrl().equals(slice)) {
                    lines.add(((SideButtonWidget) button).getLineNumber());
                }
            }
        }
        return lines;
    }

    @Test
    public void theSideButtonsOfTheBetLinesAreOnAndTheWinningOnesShowTheirWin() {
        HostRun run = new HostRun(DemoGames.SLOT);
        run.run("click lineButtonMinus", "click lineButtonMinus");
        assertEquals(Arrays.asList(2, 1, 3), showing("side_button_on"));
        // Three cherries on line 1, three lemons on line 3.
        run.run("cheat 2 1 0 0 6", "click spinButton");
        Set<List<Integer>> wins = new LinkedHashSet<>();
        for (int i = 0; i < 60; i++) {
            run.run("wait 100");
            wins.add(showing("side_button_win"));
        }
        // All the lines won, then each in turn.
        assertEquals("[[], [1, 3], [1], [3]]", wins.toString());
    }
}
