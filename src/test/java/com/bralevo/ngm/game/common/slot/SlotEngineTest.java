/*
 * Drives a SlotEngine that SlotEngineProducer builds from the example configuration, a fresh
 * GameState and the user context from SlotTestContext. The tests fire bet events and then read the
 * engine's bet and the events it raised. setUp builds a new engine for each test, and each test
 * sets the balance or bet limit it relies on.
 */
package com.bralevo.ngm.game.common.slot;

import com.bralevo.game.events.game.InsufficientBalanceHandler;
import com.bralevo.ngm.game.common.SlotTestContext;
import com.bralevo.ngm.game.common.slot.engine.SlotEngine;
import com.bralevo.ngm.game.common.slot.engine.SlotEngineProducer;
import com.bralevo.ngm.game.common.slot.event.BetLimitExceededEvent;
import com.bralevo.ngm.game.common.slot.event.SetCoinSizeEvent;
import com.bralevo.ngm.game.common.slot.event.SetSelectedLinesEvent;
import com.bralevo.ngm.game.common.slot.state.GameState;
import org.junit.Before;
import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class SlotEngineTest {

    private SlotGameConfiguration config;
    private GameState gameState;
    private SlotEngine engine;

    @Before
    public void setUp() {
        config = SlotTestContext.slot();
        gameState = new GameState();
        engine = new SlotEngineProducer(SlotTestContext.userContext(), gameState).createSlotEngine(config);
    }

    @Test
    public void aRaiseBeyondTheBalanceIsRefusedWhenBetsMayOnlyGoDown() {
        // BET_INCREASE with a balance of 20: a coin of 10 on five lines is a total of 50, over the
        // balance, so the raise is refused and the total stays 5 (coin 1 on 5 lines).
        config.setInsufficientBalanceBehavior(SlotGameConfiguration.InsufficientBalanceBehavior.BET_INCREASE);
        SlotTestContext.userContext().getBalance().init(20);
        List<Object[]> refused = SlotTestContext.record(InsufficientBalanceHandler.class);
        SlotTestContext.fire(new SetCoinSizeEvent(10));
        assertEquals(5, engine.getBet().getTotalBet());
        assertEquals(1, refused.size());
        // Lowering the lines is still allowed: coin 1 on 2 lines gives a total of 2.
        SlotTestContext.fire(new SetSelectedLinesEvent(2));
        assertEquals(2, engine.getBet().getTotalBet());
    }

    @Test
    public void theSpinCheckStopsABetOverTheMaxLimit() {
        // A max bet of 4 is below the starting total of 5, so checkBalance returns false and
        // raises one BetLimitExceededEvent. The same bet then passes with a max of 0, which acts
        // as no limit.
        SlotTestContext.userContext().getGameData().getLimits().setMaxBet(4);
        List<Object[]> exceeded = SlotTestContext.record(BetLimitExceededEvent.Handler.class);
        assertFalse(engine.checkBalance());
        assertEquals(1, exceeded.size());
        SlotTestContext.userContext().getGameData().getLimits().setMaxBet(0);
        assertTrue(engine.checkBalance());
    }
}
