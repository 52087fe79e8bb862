package com.bralevo.ngm.game.common.slot;

import com.bralevo.game.context.GameContext;
import com.bralevo.utils.game.UserContext;
import com.bralevo.utils.game.model.GameLimits;
import demo.host.DemoGames;
import demo.host.HostRun;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The example slot's bet as the player changes it on the console host: the bottom panel's bet
 * buttons, then the balance and the limits a round is checked against.
 */
public class SlotBetTest {

    private static void assertShows(HostRun run, String id, String text) {
        String shown = run.run("show " + id);
        assertTrue(shown, shown.contains("text \"" + text + "\""));
    }

    @Test
    public void theBetButtonsStepTheLinesTheLineBetAndBetMaxWithinTheirRange() {
        HostRun run = new HostRun(DemoGames.SLOT);
        run.run("click lineButtonMinus", "click lineButtonMinus", "click betPerLineButtonPlus");
        assertShows(run, "numberOfLines", "3");
        assertShows(run, "lineBet", "$0.02");
        assertShows(run, "totalBet", "$0.06");
        run.run("click betmaxButton");
        assertShows(run, "totalBet", "$0.10");
        // Steps past the last line and below one coin per line are not taken.
        run.run("click lineButtonPlus", "click betPerLineButtonMinus", "click betPerLineButtonMinus");
        assertShows(run, "numberOfLines", "5");
        assertShows(run, "totalBet", "$0.05");
    }

    @Test
    public void aRaiseAndASpinOverTheBalanceAreRefusedAndThePlatformTold() {
        HostRun run = new HostRun(DemoGames.SLOT);
        String printed = run.run("msg {\"classifier\": \"ISetGameBalanceRequest\", \"amount\": 4}",
                "click betPerLineButtonPlus", "click spinButton", "wait 5000");
        assertEquals(printed, 2, printed.split("\\{\"classifier\": \"IInsufficientBalanceRequest\", \"bet\": 5}", -1).length - 1);
        assertFalse(printed, printed.contains("ChangeBalanceRequest"));
        assertShows(run, "totalBet", "$0.05");
    }

    @Test
    public void theLimitsAreClampedAgainOnReconnectAndARoundOutsideThemIsNotPlayed() {
        HostRun run = new HostRun(DemoGames.SLOT, "real=1");
        GameLimits limits = ((UserContext) GameContext.get("userContext")).getGameData().getLimits();
        run.run("msg {\"classifier\": \"ISetGameBalanceRequest\", \"amount\": 100000}", "disconnect", "reconnect",
                "msg {\"classifier\": \"ICasinoLoggedInRequest\", \"loggedIn\": true}", "wait 100");
        // The server's 25000 is clamped to 10 coins per line of the largest coin, 10, on 5 lines.
        assertEquals(500, limits.getMaxBet());
        // No stand-in sends a minimum over the smallest bet; set here as a server would.
        limits.setMinBet(10);
        String printed = run.run("click spinButton", "wait 5000");
        assertFalse(printed, printed.contains("ChangeBalanceRequest"));
        assertShows(run, "winLineMsg", "The least a bet can be is $0.10");
    }
}
