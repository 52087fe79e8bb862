package com.bralevo.ngm.game.common.slot;

import com.bralevo.casino.common.types.game.response.GameLimitsInfo;
import com.bralevo.casino.gateway.game.messages.ChatRequest;
import com.bralevo.casino.gateway.game.messages.GameLimitsRequest;
import com.bralevo.casino.gateway.game.messages.GameLimitsResponse;
import com.bralevo.casino.gateway.game.messages.GameLoginResponse;
import com.bralevo.casino.gateway.game.messages.MarvelJackpotGameNotification;
import com.bralevo.casino.gateway.game.messages.slotgames.SlotGameLoginRequest;
import com.bralevo.casino.gateway.game.messages.slotgames.SpinRequest;
import com.bralevo.casino.gateway.game.messages.slotgames.SpinResponse;
import com.bralevo.core.messages.api.ResponseMessage;
import com.bralevo.ngm.game.common.SlotTestContext;
import com.bralevo.ngm.game.common.core.net.OfflineServer;
import com.bralevo.ngm.game.common.slot.net.SlotCasinoOfflineConfigurator;
import com.bralevo.ngm.game.common.slot.net.SlotGtsOfflineConfigurator;
import org.junit.Before;
import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class SlotOfflineServerTest {

    private OfflineServer server;

    @Before
    public void setUp() {
        SlotGameConfiguration config = SlotTestContext.slot();
        server = new SlotCasinoOfflineConfigurator(config).configureServer(new OfflineServer());
    }

    private List<ResponseMessage> spin() {
        return server.onRequest(new SpinRequest("s", "regular", 5, 1, Collections.<Integer>emptyList()));
    }

    @Test
    public void answersLoginAndLimits() {
        List<ResponseMessage> login = server.onRequest(new SlotGameLoginRequest("s", "demo_slot", 1, 25000, 1, 25000, "1.0", 1));
        assertEquals(1, login.size());
        assertTrue(login.get(0) instanceof GameLoginResponse);
        GameLimitsInfo limits = ((GameLimitsResponse) server.onRequest(new GameLimitsRequest("demo_slot")).get(0)).getData();
        assertEquals(1, limits.getMinBet());
        assertEquals(25000, limits.getMaxBet());
        assertEquals(Arrays.asList(1, 2, 5, 10), limits.getCoinSizes());
    }

    @Test
    public void theGtsConfiguratorGivesBackTheServerItConfigured() {
        OfflineServer gts = new OfflineServer();
        assertSame(gts, new SlotGtsOfflineConfigurator().configureServer(gts));
    }

    @Test
    public void aSpinDrawsAStopOnEachReel() {
        List<Integer> stops = ((SpinResponse) spin().get(0)).getData().getResults();
        assertEquals(5, stops.size());
        for (int stop : stops) {
            assertTrue(stop >= 0 && stop < 13);
        }
    }

    @Test
    public void aCheatSetsTheNextSpinOnly() {
        assertTrue(server.onRequest(new ChatRequest("s", "test 0 3 2 1 0")).isEmpty());
        assertEquals(Arrays.asList(0, 3, 2, 1, 0), ((SpinResponse) spin().get(0)).getData().getResults());
        assertEquals(1, spin().size());
    }

    @Test
    public void theJackpotCheatSendsTheJackpotGameBeforeTheSpin() {
        server.onRequest(new ChatRequest("s", "test 1 1 1 1 1 marvel_jackpot"));
        List<ResponseMessage> responses = spin();
        assertEquals(2, responses.size());
        MarvelJackpotGameNotification jackpot = (MarvelJackpotGameNotification) responses.get(0);
        assertEquals(20, jackpot.getData().getReelInfo().size());
        assertEquals(Arrays.asList(1, 1, 1, 1, 1), ((SpinResponse) responses.get(1)).getData().getResults());
    }
}
