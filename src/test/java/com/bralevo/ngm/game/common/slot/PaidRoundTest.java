/*
 * Plays paid rounds of the example slot on a console host and checks the printout, the user's
 * balance and the spin button after a refused charge, a failed spin and a capped win. Each test
 * builds its own HostRun; an extra argument such as reply:ChangeBalanceRequest=... sets the reply
 * the host gives to that platform request. A balance of 100000 at the end shows the bet was never
 * taken or was made up again.
 */
package com.bralevo.ngm.game.common.slot;

import com.bralevo.casino.gateway.game.messages.slotgames.SpinResponse;
import com.bralevo.core.client.NetworkManager;
import com.bralevo.core.client.api.IDisposableEventHandler;
import com.bralevo.game.context.GameContext;
import com.bralevo.ngm.game.common.SlotTestContext;
import com.bralevo.ngm.game.common.core.CommonConsts;
import com.bralevo.ngm.game.common.slot.engine.SlotEngine;
import com.bralevo.ngm.game.common.slot.state.IBaseGameState;
import com.bralevo.utils.game.UserContext;
import demo.host.DemoGames;
import demo.host.HostRun;
import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The error paths of a paid round on the console host, and the max-win cap.
 */
public class PaidRoundTest {

    /**
     * Balance amount held by the user context.
     */
    private static long balance() {
        return ((UserContext) GameContext.get("userContext")).getBalance().getAmount();
    }

    /**
     * Fails with the host's printout unless the spin button shows as enabled, ready for the next
     * round.
     */
    private static void assertSpinEnabled(HostRun run) {
        String shown = run.run("show spinButton");
        assertTrue(shown, shown.contains(" enabled"));
    }

    @Test
    public void aChargeThePlatformRefusesPlaysNoRound() {
        HostRun run = new HostRun(DemoGames.SLOT,
                "reply:ChangeBalanceRequest={\"classifier\": \"ChangeBalanceResponse\", \"success\": false}");
        // Reel stops before the click; the same stops afterwards show no round was played.
        List<Integer> stops = ((SlotEngine) GameContext.get(CommonConsts.Key.ENGINE)).getDisplay().getReelStops();
        String printed = run.run("click spinButton", "wait 5000");
        assertTrue(printed, printed.contains("{\"classifier\": \"ChangeBalanceRequest\", \"amount\": -5}"));
        assertEquals(stops, ((SlotEngine) GameContext.get(CommonConsts.Key.ENGINE)).getDisplay().getReelStops());
        // The refused charge leaves the starting balance of 100000.
        assertEquals(100000, balance());
        assertSpinEnabled(run);
    }

    @Test
    public void aSpinErrorGivesTheBetBackAndTellsThePlatform() {
        HostRun run = new HostRun(DemoGames.SLOT);
        // The next spin request is refused, standing for a server error.
        SlotTestContext.refuseNextSpin();
        String printed = run.run("click spinButton", "wait 5000");
        assertTrue(printed, printed.contains("{\"classifier\": \"GameErrorNotification\", \"fatal\": false}"));
        // The bet of 5 comes back as a positive change.
        assertTrue(printed, printed.contains("{\"classifier\": \"ChangeBalanceRequest\", \"amount\": 5}"));
        assertEquals(100000, balance());
        assertSpinEnabled(run);
    }

    @Test
    public void aWinOverTheCapIsCutToItToldAndItsFeaturesCancelled() {
        HostRun run = new HostRun(DemoGames.SLOT);
        // Three scatters: 2 times the total bet, 10, and free spins.
        ((IRoundProcessor) GameContext.get(CommonConsts.Key.ROUND_PROCESSOR)).addCheat(Arrays.asList(7, 4, 7, 0, 0));
        // No stand-in sends a cap: it is set as a game would from its server's reply, once the
        // round has cleared the last one.
        NetworkManager network = GameContext.get("getNetworkManager");
        // The handler runs on each spin reply and sets a cap of 5 before the round's win is
        // processed, so the scatter win of 10 goes over it.
        network.registerEventHandler(new IDisposableEventHandler<SpinResponse>() {
            @Override
            public void onEvent(SpinResponse response) {
                ((RoundWinProcessor) GameContext.get(CommonConsts.Key.ROUND_WIN_PROCESSOR)).setMaxWin(5);
            }
        }, SpinResponse.class);
        String printed = run.run("click spinButton", "wait 10000");
        // The credit is cut to the cap of 5, printed as $0.05 in the message.
        assertTrue(printed, printed.contains("{\"classifier\": \"ChangeBalanceRequest\", \"amount\": 5}"));
        assertTrue(printed, printed.contains("{\"classifier\": \"IInfoMessageRequest\", \"message\": \"Max win of $0.05 reached\"}"));
        assertEquals(100000, balance());
        // The free spins that the scatters won are cancelled.
        assertNull(((IBaseGameState) GameContext.get(CommonConsts.Key.GAME_STATE)).getFreeSpinsMode());
        // The max-win flag is clear again once the round is over.
        assertFalse(((RoundWinProcessor) GameContext.get(CommonConsts.Key.ROUND_WIN_PROCESSOR)).isMaxWin());
        assertSpinEnabled(run);
    }
}
