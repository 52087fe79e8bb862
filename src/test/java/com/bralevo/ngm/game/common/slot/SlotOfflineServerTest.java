/*
 * Sends spin and chat requests to an OfflineServer that SlotCasinoOfflineConfigurator sets up from
 * the example configuration, and reads the reel stops from the first response. A chat cheat is
 * held by the server between requests and used by the spin that follows it.
 */
package com.bralevo.ngm.game.common.slot;

import com.bralevo.casino.gateway.game.messages.ChatRequest;
import com.bralevo.casino.gateway.game.messages.slotgames.SpinRequest;
import com.bralevo.casino.gateway.game.messages.slotgames.SpinResponse;
import com.bralevo.core.messages.api.ResponseMessage;
import com.bralevo.ngm.game.common.SlotTestContext;
import com.bralevo.ngm.game.common.core.net.OfflineServer;
import com.bralevo.ngm.game.common.slot.net.SlotCasinoOfflineConfigurator;
import org.junit.Before;
import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class SlotOfflineServerTest {

    private OfflineServer server;

    @Before
    public void setUp() {
        SlotGameConfiguration config = SlotTestContext.slot();
        server = new SlotCasinoOfflineConfigurator(config).configureServer(new OfflineServer());
    }

    private List<ResponseMessage> spin() {
        // Every spin sends the same request; the tests read only the responses.
        return server.onRequest(new SpinRequest("s", "regular", 5, 1, Collections.<Integer>emptyList()));
    }

    @Test
    public void aSpinDrawsAStopOnEachReel() {
        List<Integer> stops = ((SpinResponse) spin().get(0)).getData().getResults();
        assertEquals(5, stops.size());
        for (int stop : stops) {
            // Each drawn stop must lie in the range 0 to 12.
            assertTrue(stop >= 0 && stop < 13);
        }
    }

    @Test
    public void aCheatSetsTheNextSpinOnly() {
        // The chat text "test" followed by one stop per reel is taken as a cheat and gets no
        // response.
        assertTrue(server.onRequest(new ChatRequest("s", "test 0 3 2 1 0")).isEmpty());
        assertEquals(Arrays.asList(0, 3, 2, 1, 0), ((SpinResponse) spin().get(0)).getData().getResults());
        // The second spin is drawn normally, so only its response count is checked.
        assertEquals(1, spin().size());
    }
}
