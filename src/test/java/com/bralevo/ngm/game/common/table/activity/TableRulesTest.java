/*
 * Each test starts the example table game on the console host through HostRun, which first clears
 * the texts and sprites the library kept from the previous run. The test then drives the game with
 * host commands such as click, wait and msg, or with direct calls on the scene's widgets. It
 * checks the text the commands printed, the sounds and tracker events that GameContext recorded,
 * or what a widget shows through assertShows. GameContext and scene() read shared static state, so
 * each check applies to the HostRun most recently created in that test.
 */
package com.bralevo.ngm.game.common.table.activity;

import com.bralevo.game.context.GameContext;
import com.bralevo.game.events.manager.InteractionEvent;
import com.bralevo.game.widget.ParentWidget;
import com.bralevo.game.widget.Widget;
import com.bralevo.game.widget.controls.ImageWidget;
import com.bralevo.game.widget.controls.LabelWidget;
import com.bralevo.ngm.core.jmm.json.JsonObject;
import com.bralevo.ngm.core.jmm.model.Jmm;
import com.bralevo.ngm.core.jmm.model.common.Position;
import com.bralevo.ngm.core.jmm.model.common.Size;
import com.bralevo.ngm.core.jmm.model.scene.UIObject;
import com.bralevo.ngm.game.common.core.utils.CommonUtils;
import com.bralevo.ngm.game.common.table.ui.customwidget.TableWidget;
import com.bralevo.ngm.game.common.table.ui.customwidget.parser.TableParser;
import com.bralevo.ngm.game.common.table.ui.widget.Chip;
import demo.host.DemoGames;
import com.google.gson.JsonParser;
import demo.host.HostRun;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import pythagoras.i.IPoint;
import pythagoras.i.Point;

import static com.bralevo.ngm.game.common.table.activity.TableJobsTest.GOLDEN_STUB;
import static com.bralevo.ngm.game.common.table.activity.TableJobsTest.assertShows;
import static com.bralevo.ngm.game.common.table.activity.TableJobsTest.chip;
import static com.bralevo.ngm.game.common.table.activity.TableJobsTest.scene;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The rules and error paths the table jobs rest on, played on the console host.
 */
public class TableRulesTest {

    /** CommonUtils keeps the texts it first read, which may be another game's from earlier in the run. */
    @Test
    public void aChipLandsWithTheTableSoundOnAnEmptyAreaAndTheChipSoundOnChips() {
        HostRun run = new HostRun(DemoGames.TABLE);
        // The first click lands on an empty area and the second on the chip the first one left
        // there.
        run.run("click bet_area_1", "wait 400", "click bet_area_1", "wait 400");
        List<String> played = new ArrayList<>(GameContext.audio().getPlayed());
        // retainAll keeps the played order and any duplicates, so the expected list requires each
        // sound exactly once and the table sound first.
        played.retainAll(Arrays.asList("chip_on_table", "chip_on_chip"));
        assertEquals(Arrays.asList("chip_on_table", "chip_on_chip"), played);
    }

    @Test
    public void aGoldenChipBetIsLoggedOnce() {
        HostRun run = new HostRun(DemoGames.TABLE);
        run.run(GOLDEN_STUB, "wait 400", "click bet_area_1", "wait 400");
        List<String> events = GameContext.services().getTracker("ptAnalytics").getEvents();
        // Collections.frequency must be exactly 1, so an event logged twice fails, and the full
        // event list becomes the failure message.
        assertEquals(events.toString(), 1, Collections.frequency(events, "Golden Chip/Bet/demo_table/10.0"));
    }

    @Test
    public void rebetWithNoLastBetsAndDoubleOnAnEmptyTableGiveTheButtonsBack() {
        HostRun run = new HostRun(DemoGames.TABLE);
        // Called on the scene directly, with no earlier round, so there are no last bets to place
        // again.
        scene().rebet(false);
        assertShows(run, "deal_button", "shown at 1135,640 size 130x60 enabled");
        // The table is empty at this point, so there is nothing to double, and the deal button
        // must stay enabled.
        scene().doubleBets(false);
        assertShows(run, "deal_button", "enabled");
    }

    @Test
    public void limitsShownAgainReplaceTheRowsAndJoiningWithNoRowOffersThemAgain() {
        HostRun run = new HostRun(DemoGames.TABLE);
        TableWidget table = (TableWidget) scene().getRoot().lookup("limits_table");
        table.setData(Arrays.asList(new String[] {"Min", "Max"}, new String[] {"$1.00", "$500.00"}));
        // labels walks the tree depth first in child order, so this expected order follows the
        // widget tree, not the row order given to setData.
        assertEquals(Arrays.asList("$1.00", "$500.00", "Min", "Max"), labels(table, new ArrayList<String>()));
        // Replacing the rows leaves no row selected, which is -1.
        assertEquals(-1, table.getSelectedRowIndex());
        // Joining with no row selected must not select limits and must show the selection panel
        // again.
        run.run("click join_button", "wait 1500");
        assertFalse(scene().limits.isLimitsSelected());
        assertShows(run, "select_limits_panel", "shown");
    }

    @Test
    public void aTapOnTheGoldenStubExpandsItsPanelAndACancelledDragPlacesNothing() {
        HostRun run = new HostRun(DemoGames.TABLE);
        run.run(GOLDEN_STUB, "wait 400");
        // The expanded panel is 230x80.
        assertShows(run, "golden_chips_panel", "size 230x80");
        Chip chip = scene().getChip();
        chip.onInteractionStart(new InteractionEvent(930, 670, 0));
        chip.onInteractionMove(new InteractionEvent(930, 400, 16));
        // While a chip is dragged the deal button is disabled, and cancelling the drag must enable
        // it again without adding to the total bet.
        assertShows(run, "deal_button", "disabled");
        chip.onInteractionCancel();
        assertShows(run, "deal_button", "enabled");
        assertShows(run, "total_bet", "text \"$0.00\"");
    }

    @Test
    public void aDraggedChipsCopyStaysUnderThePointerForAChipBelowItsPanelsTop() {
        new HostRun(DemoGames.TABLE);
        Chip chip = scene().getChip();
        // Moves the chip 10 down so the press lands below its panel's top.
        chip.setPosition(chip.x(), chip.y() + 10);
        chip.onInteractionStart(new InteractionEvent(110, 680, 0));
        chip.onInteractionMove(new InteractionEvent(400, 300, 16));
        Widget copy = null;
        for (Widget sibling : chip.getParent().getChildren()) {
            if (sibling instanceof ImageWidget && ((ImageWidget) sibling).slice() == chip.getSlice()) {
                copy = sibling;
            }
        }
        // The 80x80 copy's centre on the pointer, shifted by the dragging offset.
        IPoint offset = scene().config.getChips().getDraggingChipOffset();
        // Pointer 400,300 minus half of 80 on each axis gives 360,260, before the offset is added.
        assertEquals(new Point(360 + offset.x(), 260 + offset.y()), copy.getAbsolutePosition());
    }

    @Test
    public void goldenChipsWithNoAmountLeaveTheirPlacesToLowerOnes() {
        HostRun run = new HostRun(DemoGames.TABLE);
        // The notification is sent before the stub is tapped, so the panel opens with these
        // counts: only 1 and 100 have chips, and the other four values have a count of 0.
        run.run("msg {\"classifier\": \"GoldenChipNotification\", \"goldenChips\": [{\"value\": 1, \"count\": 1},"
                + " {\"value\": 100, \"count\": 2}, {\"value\": 500, \"count\": 0}, {\"value\": 1000, \"count\": 0},"
                + " {\"value\": 2500, \"count\": 0}, {\"value\": 10000, \"count\": 0}]}", GOLDEN_STUB, "wait 400");
        assertShows(run, "golden_chips_panel", "size 230x80");
        // The panel keeps its 230x80 size, and the selected chip is 100, the highest value with a
        // count.
        assertEquals(100, scene().getChip().getValue());
    }

    @Test
    public void aLimitsTableWithoutShrinkTextIsParsed() {
        new HostRun(DemoGames.TABLE);
        // The JSON has no shrink text key, so the parser must fall back to false; the HostRun
        // above is needed only so GameContext holds the "jmm" model.
        JsonObject json = new JsonObject(JsonParser.parseString("{\"row_slice\": \"limits_row\","
                + " \"scroll_slider\": \"limits_scroll_slider\"}").getAsJsonObject());
        UIObject base = new UIObject("limits_table", "table", null, new Position(0, 0), new Size(500, 280), null, null, json);
        assertFalse(new TableParser().parse(json, base, GameContext.<Jmm>get("jmm")).isShrinkText());
    }

    @Test
    public void aDealIsRefusedForALowBetAndWhenThePlatformRefusesTheCharge() {
        HostRun low = new HostRun(DemoGames.TABLE, "show_additional_table_chips=1");
        // Selects the second limits row and joins, so the single chip bet below is under that
        // table's minimum.
        low.run(TableJobsTest.SECOND_LIMITS_ROW, "click join_button", "wait 1500");
        String refused = low.run("click bet_area_1", "wait 400", "click deal_button");
        assertTrue(refused, refused.contains("\"message\": \"A bet is below the table minimum\""));
        // The refusal happens on the client, before any balance change is sent.
        assertFalse(refused, refused.contains("ChangeBalanceRequest"));
        HostRun charge = new HostRun(DemoGames.TABLE,
                "reply:ChangeBalanceRequest={\"classifier\": \"ChangeBalanceResponse\", \"success\": false}");
        refused = charge.run("click bet_area_1", "wait 400", "click deal_button", "wait 2000");
        assertTrue(refused, refused.contains("\"success\": false"));
        // After a failed charge the round must not go on to a busy request, the $1.00 bet stays on
        // its area, and the deal button is shown again.
        assertFalse(refused, refused.contains("IGameBusyRequest"));
        assertShows(charge, "bet_area_1_value", "text \"$1.00\"");
        assertShows(charge, "deal_button", "shown");
    }

    @Test
    public void aBetOverTheAreaMaximumIsRefusedWithTheMaximum() {
        HostRun run = new HostRun(DemoGames.TABLE);
        run.run(chip(0), "wait 400", chip(4), "wait 400");
        // Five clicks fill the area up to its $500.00 maximum, and the sixth click is refused.
        for (int i = 0; i < 5; i++) {
            run.run("click bet_area_1", "wait 400");
        }
        String refused = run.run("click bet_area_1", "wait 400");
        assertTrue(refused, refused.contains("\"message\": \"The most a bet can be is $500.00\""));
        assertShows(run, "bet_area_1_value", "text \"$500.00\"");
    }

    @Test
    public void aRebetOfGoldenChipsThePlayerNoLongerHasIsPaidWithMoneyOnceConfirmed() {
        HostRun run = new HostRun(DemoGames.TABLE);
        // The notification sent after the round leaves only a 500 golden chip, so the golden chips
        // of the last bet are no longer held when rebet is clicked.
        run.run(GOLDEN_STUB, "wait 400", "click bet_area_1", "wait 400", "click deal_button", "wait 3000",
                "msg {\"classifier\": \"GoldenChipNotification\", \"goldenChips\": [{\"value\": 500, \"count\": 2}]}",
                "click rebet_button");
        assertShows(run, "message_box_text", "text \"Not enough golden chips: bet money instead?\"");
        String dealt = run.run("click message_box_ok", "wait 400", "click deal_button");
        // Once the player confirms, the deal is charged as a money balance change instead of
        // golden chips.
        assertTrue(dealt, dealt.contains("game: {\"classifier\": \"ChangeBalanceRequest\", \"amount\": -1000}"));
    }

    /**
     * Adds to found, in pre-order, the value of every LabelWidget in the subtree and returns the
     * same list; a widget that is both a label and a parent adds its own value before its
     * children's.
     */
    private static List<String> labels(Widget widget, List<String> found) {
        if (widget instanceof LabelWidget) {
            found.add(((LabelWidget) widget).getValue());
        }
        if (widget instanceof ParentWidget) {
            for (Widget child : ((ParentWidget) widget).getChildren()) {
                labels(child, found);
            }
        }
        return found;
    }
}
