/*
 * Plays the example table game on the console host, one job per test. Each test starts a new
 * HostRun of the table game. It then checks what the scene shows, the limits in the user context,
 * the sounds played, and the platform messages printed. The static helpers build the host's
 * command strings for taps at fixed points and read the current scene and game limits. The chip
 * and limits-row coordinates in the class comment and the constants must match the scene's layout.
 */
package com.bralevo.ngm.game.common.table.activity;

import com.bralevo.game.autotest.AutotestApi;
import com.bralevo.game.context.GameContext;
import com.bralevo.game.web.WebView;
import com.bralevo.game.widget.ParentWidget;
import com.bralevo.ngm.game.common.core.utils.CommonUtils;
import com.bralevo.ngm.game.common.table.Settings;
import com.bralevo.ngm.game.common.table.ui.widget.Card;
import com.bralevo.ngm.game.common.table.utils.CardsGenerator;
import com.bralevo.utils.game.UserContext;
import com.bralevo.utils.game.model.GameLimits;
import demo.host.DemoGames;
import demo.host.HostRun;
import demo.table.DemoTableActivity;
import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The table jobs T1 to T12, each played on the console host with the example table game as the
 * player and the platform play it. Chips have no ids, so they are tapped by point: the regular
 * chip i of the expanded panel at (110 + 90 i, 670), the golden stub at (840, 670).
 */
public class TableJobsTest {

    /**
     * The point of the second row in the limits selection panel; tapping it before join_button
     * logs in with that row's limits.
     */
    static final String SECOND_LIMITS_ROW = tap(640, 230);
    /**
     * Tapping the golden stub chooses a golden chip, which t8 does before placing its bet.
     */
    static final String GOLDEN_STUB = tap(840, 670);

    /** CommonUtils keeps the texts it first read, which may be another game's from earlier in the run. */
    static String tap(int x, int y) {
        // A drag that starts and ends on the same point acts as a tap; for example, tap(640, 230)
        // gives "drag 640,230 640,230".
        return "drag " + x + "," + y + " " + x + "," + y;
    }

    static String chip(int index) {
        // Chip 0 is at x 110 and chip 2 at x 290, both on the panel's row at y 670.
        return tap(110 + 90 * index, 670);
    }

    static DemoTableActivity scene() {
        return (DemoTableActivity) AutotestApi.getStage().current();
    }

    static GameLimits limits() {
        // Read from the userContext held in GameContext, so the values show any join made through
        // the limits panel.
        return GameContext.<UserContext>get("userContext").getGameData().getLimits();
    }

    static void assertShows(HostRun run, String widget, String state) {
        // Passes the printed state as the failure message, so a mismatch shows what the widget
        // actually was.
        String shown = run.run("show " + widget);
        assertTrue(shown, shown.contains(state));
    }

    @Test
    public void t1TheOfflineLimitsAndTheParameterGiveTheCoinSizesTheTableLogsInWith() {
        // The start parameter show_additional_table_chips=1 is what this test depends on.
        HostRun run = new HostRun(DemoGames.TABLE, "show_additional_table_chips=1");
        assertEquals(50000, limits().getMaxBet());
        assertEquals(Arrays.asList(100, 500, 1000, 2500, 10000), limits().getCoinSizes());
        run.run(SECOND_LIMITS_ROW, "click join_button", "wait 1500");
        // 1000 to 200000 shows 1000, 2500 and 10000; the parameter adds the coins below.
        assertEquals(1000, limits().getMinBet());
        // After joining the 1000 to 200000 row the list still holds all five coins, because the
        // parameter adds back 100 and 500 below the row's minimum; t9, run without it, keeps only
        // 1000, 2500 and 10000.
        assertEquals(Arrays.asList(100, 500, 1000, 2500, 10000), limits().getCoinSizes());
    }

    @Test
    public void t2TheSceneStartsWithItsPanelsAndAsksForGoldenChips() {
        HostRun run = new HostRun(DemoGames.TABLE);
        // The scene asks the platform for golden chips as soon as it starts.
        assertTrue(run.printed(), run.printed().contains("game: {\"classifier\": \"GoldenChipRequest\"}"));
        assertShows(run, "chips_panel", "shown");
        assertShows(run, "golden_chips_panel", "shown");
        assertShows(run, "total_bet", "text \"$0.00\"");
        assertShows(run, "deal_button", "shown");
        assertShows(run, "clear_button", "hidden");
        // The smallest coin, 100, is chosen at start.
        assertEquals(100, scene().getChip().getValue());
    }

    @Test
    public void t3AChipIsChosenFromTheExpandedPanelAndOnlyOnePanelKeepsAChoice() {
        HostRun run = new HostRun(DemoGames.TABLE);
        // Tapping chip 0 expands the regular panel from 140 to 500 wide, and only then can chip 2
        // at x 290 be reached.
        run.run(chip(0), "wait 400");
        assertShows(run, "chips_panel", "size 500x80");
        run.run(chip(2), "wait 400");
        // Chip 2 of the expanded panel is worth 1000.
        assertEquals(1000, scene().getChip().getValue());
        // The expanded regular panel has pushed the golden one right by its growth.
        run.run(tap(1200, 670), "wait 400");
        assertShows(run, "chips_panel", "size 140x80");
        assertShows(run, "golden_chips_panel", "size 230x80");
        // The regular panel drops its choice while the scene keeps chip 1000, so only one panel
        // holds a choice.
        assertNull(scene().chipsPanel.getChip());
        assertEquals(1000, scene().getChip().getValue());
        run.run("click minus_button#1", "wait 400");
        // minus_button#1 collapses the golden panel back to 140.
        assertShows(run, "golden_chips_panel", "size 140x80");
    }

    @Test
    public void t4ABetIsPlacedByTappingAnAreaAndByDraggingAChipOntoIt() {
        HostRun run = new HostRun(DemoGames.TABLE);
        // Tapping an area places the current chip of 100, shown as $1.00, so amounts are in
        // hundredths.
        run.run("click bet_area_1", "wait 400");
        assertShows(run, "bet_area_1_value", "text \"$1.00\"");
        // Dragging chip 0 from (110, 670) onto bet area 2 places another $1.00, for a total of
        // $2.00.
        run.run("drag 110,670 640,410", "wait 400");
        assertShows(run, "bet_area_2_value", "text \"$1.00\"");
        assertShows(run, "total_bet", "text \"$2.00\"");
        assertTrue(GameContext.audio().getPlayed().contains("chip_dragging"));
    }

    @Test
    public void t5OneAreaIsClearedByHoldingItOnceConfirmedAndAllByClear() {
        HostRun run = new HostRun(DemoGames.TABLE);
        // Holding an area asks for confirmation before that one area is cleared.
        run.run("click bet_area_1", "wait 400", "click bet_area_2", "wait 400", "hold bet_area_1");
        assertShows(run, "message_box_text", "text \"Clear this bet?\"");
        run.run("click message_box_ok", "wait 400");
        assertShows(run, "bet_area_1_value", "hidden");
        assertShows(run, "total_bet", "text \"$1.00\"");
        // clear_button empties the remaining area, and the total drops to $0.00.
        run.run("click clear_button", "wait 400");
        assertShows(run, "bet_area_2_value", "hidden");
        assertShows(run, "total_bet", "text \"$0.00\"");
    }

    @Test
    public void t6TheLastBetsAreBetAgainDoubledAndDealt() {
        HostRun run = new HostRun(DemoGames.TABLE);
        // The wait of 3000 lets the dealt round finish, so rebet_button is available to place the
        // last bets again.
        run.run("click bet_area_1", "wait 400", "click deal_button", "wait 3000", "click rebet_button", "wait 400");
        assertShows(run, "bet_area_1_value", "text \"$1.00\"");
        run.run("click double_button", "wait 400");
        assertShows(run, "bet_area_1_value", "text \"$2.00\"");
        // After the clear, rebet_deal places the last dealt bet of $1.00 (not the doubled $2.00)
        // and deals it, taking 100 from the balance.
        String dealt = run.run("click clear_button", "wait 400", "click rebet_deal_button", "wait 400");
        assertTrue(dealt, dealt.contains("game: {\"classifier\": \"ChangeBalanceRequest\", \"amount\": -100}"));
    }

    @Test
    public void t7AnEmptyDealIsRefusedAndADealtRoundIsPaidAndEnded() {
        HostRun run = new HostRun(DemoGames.TABLE);
        // A deal with no bets only shows a message and sends no balance change.
        String empty = run.run("click deal_button");
        assertTrue(empty, empty.contains("\"message\": \"Place your bets\""));
        assertFalse(empty, empty.contains("ChangeBalanceRequest"));
        // The dealer's two against the area's ace: even money on the area's bet.
        CardsGenerator.getCheatRanks().addAll(Arrays.asList(Card.Rank.TWO, Card.Rank.A));
        String dealt = run.run("click bet_area_1", "wait 400", "click deal_button", "wait 1100");
        assertTrue(dealt, dealt.contains("game: {\"classifier\": \"IGameBusyRequest\", \"busy\": true}"));
        // The area's dealt card is the first child of bet_area_1_card.
        Card card = (Card) ((ParentWidget) scene().getRoot().lookup("bet_area_1_card")).getChildren().get(0);
        assertEquals(Card.Rank.A, card.getRank());
        // A $1.00 bet paid at even money shows a total win of $2.00.
        assertShows(run, "total_win", "text \"$2.00\"");
        String ended = run.run("wait 2000");
        assertTrue(ended, ended.contains("game: {\"classifier\": \"IGameBusyRequest\", \"busy\": false}"));
        // 100000 less the 100 bet plus the 200 returned gives 100100.
        assertEquals(100100, GameContext.<UserContext>get("userContext").getBalance().getAmount());
        assertShows(run, "bet_area_1_value", "hidden");
        // The ended round moves the area's bet to bet_area_1_last, which rebet uses.
        assertShows(run, "bet_area_1_last", "text \"$1.00\"");
        assertShows(run, "rebet_button", "shown");
    }

    @Test
    public void t8GoldenChipsFromThePlatformAreBetAndTheRestReported() {
        HostRun run = new HostRun(DemoGames.TABLE);
        run.run("msg {\"classifier\": \"GoldenChipNotification\", \"goldenChips\": [{\"value\": 100, \"count\": 4}]}");
        // Four golden chips of 100 arrive from the platform.
        assertEquals(Collections.singletonMap(100, 4), scene().gChipsPanel.getGoldenChips());
        String dealt = run.run(GOLDEN_STUB, "wait 400", "click bet_area_1", "wait 400", "click deal_button", "wait 1100");
        // A bet made only with a golden chip changes the balance by 0 and reports the three chips
        // left back to the platform.
        assertTrue(dealt, dealt.contains("game: {\"classifier\": \"ChangeBalanceRequest\", \"amount\": 0}"));
        assertTrue(dealt, dealt.contains("\"goldenChips\": [{\"value\": 100, \"count\": 3}]"));
        run.run("msg {\"classifier\": \"GoldenChipInfoPageNotification\"}");
        assertShows(run, "gc_popup", "shown");
        // The popup's info button swaps the popup for the info page, and the info page's close
        // button hides it.
        run.run("click gc_popup_info_button");
        assertShows(run, "gc_popup", "hidden");
        assertShows(run, "gc_info", "shown");
        run.run("click gc_info_close_button");
        assertShows(run, "gc_info", "hidden");
    }

    @Test
    public void t9TheChosenLimitsAreJoinedWithANewLoginOrTheLobbyAsked() {
        HostRun run = new HostRun(DemoGames.TABLE);
        assertShows(run, "select_limits_panel", "shown");
        // Joining the second row sets a min of 1000 and a max of 200000, and keeps only the coin
        // sizes inside that range.
        run.run(SECOND_LIMITS_ROW, "click join_button", "wait 1500");
        assertShows(run, "select_limits_panel", "hidden");
        assertEquals(1000, limits().getMinBet());
        assertEquals(200000, limits().getMaxBet());
        assertEquals(Arrays.asList(1000, 2500, 10000), limits().getCoinSizes());
        // The chosen chip moves up to the smallest allowed coin, 1000.
        assertEquals(1000, scene().getChip().getValue());
        // A second host run cancels from the limits panel instead, and asks the platform for the
        // lobby.
        String cancelled = new HostRun(DemoGames.TABLE).run("click cancel_button");
        assertTrue(cancelled, cancelled.contains("game: {\"classifier\": \"GoToPageRequest\", \"page\": \"lobby\"}"));
    }

    @Test
    public void t10SettingsPaytableAndHelpOpenAndClose() {
        HostRun run = new HostRun(DemoGames.TABLE);
        // Turbo and the blue colour are set in one settings visit; the wait lets the colour apply
        // before the panel is closed.
        String settings = run.run("msg {\"classifier\": \"IShowSettingsRequest\"}", "click settings_turbo",
                "click table_color_blue", "wait 500", "click settings_close");
        assertTrue(settings, settings.contains("\"SCENE_NAME\": \"settings\""));
        assertShows(run, "main_scene_background", "background table_blue");
        // The colour is stored under the game code followed by Settings.StorageKey.TABLE_COLOR.
        assertEquals("blue", GameContext.storage().getItem("demo_table" + Settings.StorageKey.TABLE_COLOR));
        // Turbo: the chip lands at once, with no flight.
        run.run("click bet_area_1");
        // Read with no wait, which passes only because turbo skips the chip's flight.
        assertShows(run, "bet_area_1_value", "text \"$1.00\"");
        String paytable = run.run("msg {\"classifier\": \"IShowPaytableRequest\"}", "click paytable_close_button");
        assertTrue(paytable, paytable.contains("\"SCENE_NAME\": \"paytable\""));
        assertShows(run, "paytable", "hidden");
        String help = run.run("msg {\"classifier\": \"IShowHelpRequest\"}", "wait 10");
        assertTrue(help, help.contains("\"SCENE_NAME\": \"help\""));
        // The help page is the last web view the factory created. Its first message carries the
        // values the page shows, including the $1.00 min and $500.00 max from limits of 100 and
        // 50000.
        WebView page = GameContext.webViewFactory().getLast();
        assertTrue(page.getUrl(), page.getUrl().startsWith("help/index.html?"));
        assertEquals("../main_background;720;$1.00;$500.00;visible;game_info_visible=false", page.getSent().get(0));
        // The platform's close notification closes the web view and shows the scene again.
        run.run("msg {\"classifier\": \"CloseGamePageNotification\"}");
        assertFalse(page.isOpened());
        assertTrue(scene().getRoot().isVisible());
    }

    @Test
    public void t12TheBalanceIsShownToThePlatformAndABetBeyondItRefused() {
        HostRun run = new HostRun(DemoGames.TABLE);
        String dealt = run.run("click bet_area_1", "wait 400", "click deal_button");
        // On the deal, the balance less the 100 bet, 99900, is sent to the platform.
        assertTrue(dealt, dealt.contains("game: {\"classifier\": \"ISetBalanceRequest\", \"amount\": 99900, \"spin\": true}"));
        // The platform sets the game balance to 150, so a second $1.00 bet, 200 in all, is more
        // than it.
        run.run("wait 3000", "msg {\"classifier\": \"ISetGameBalanceRequest\", \"amount\": 150}");
        String refused = run.run("click bet_area_1", "wait 400", "click bet_area_2", "wait 400");
        // The refusal reports the total the bets would have reached, 200, and the second area
        // stays empty.
        assertTrue(refused, refused.contains("game: {\"classifier\": \"IInsufficientBalanceRequest\", \"bet\": 200}"));
        assertShows(run, "bet_area_2_value", "hidden");
    }
}
