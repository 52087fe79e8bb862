package com.bralevo.ngm.game.common.slot;

import com.bralevo.casino.client.game.proxy.api.IGameService;
import com.bralevo.core.client.api.INetworkManager;
import com.bralevo.game.context.GameContext;
import com.bralevo.ngm.game.common.SlotTestContext;
import com.bralevo.ngm.game.common.core.CommonConsts;
import com.bralevo.ngm.game.common.slot.engine.SlotEngine;
import com.bralevo.ngm.game.common.slot.event.JackpotEvent;
import com.bralevo.ngm.game.common.slot.event.JackpotUpdateEvent;
import com.bralevo.ngm.game.common.slot.marvel.MarvelNotifier;
import com.bralevo.ngm.game.common.slot.marvel.event.MarvelJackpotUpdateEvent;
import com.bralevo.utils.game.UserContext;
import demo.host.DemoGames;
import demo.host.HostRun;
import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * The Marvel jackpot cheat against the offline server, and the jackpots it shows. Reel stop
 * cheats are used by every round test.
 */
public class SlotCheatTest {

    @Test
    public void theJackpotCheatSendsTheJackpotGameBeforeTheCheatedSpin() {
        HostRun run = new HostRun(DemoGames.SLOT);
        List<Object[]> jackpots = SlotTestContext.record(JackpotEvent.Handler.class);
        // addCheat sends stops only: the jackpot word is chat, as a tester types it.
        IGameService game = ((INetworkManager) GameContext.get("getNetworkManager")).getServiceImplementation(IGameService.class);
        game.chat(((UserContext) GameContext.get("userContext")).getLoginData().getSessionId(), "test 0 3 2 1 0 marvel_jackpot");
        run.run("click spinButton", "wait 8000");
        // The server's notification, then the win animation reaching the jackpot.
        assertEquals(2, jackpots.size());
        assertEquals(Arrays.asList(0, 3, 2, 1, 0), ((SlotEngine) GameContext.get(CommonConsts.Key.ENGINE)).getDisplay().getReelStops());
    }

    @Test
    public void eachJackpotTicksByItsOwnDelta() {
        new HostRun(DemoGames.SLOT);
        List<Object[]> updates = SlotTestContext.record(JackpotUpdateEvent.Handler.class);
        new MarvelNotifier().start();
        GameContext.advance(1000);
        MarvelJackpotUpdateEvent ticked = (MarvelJackpotUpdateEvent) updates.get(updates.size() - 1)[0];
        assertEquals(100001, ticked.getPowerJackpot());
        assertEquals(200002, ticked.getPowerExtraJackpot());
        assertEquals(500005, ticked.getPowerSuperJackpot());
        assertEquals(1000010, ticked.getPowerUltimateJackpot());
    }
}
