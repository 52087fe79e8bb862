package com.bralevo.ngm.game.common.slot;

import com.bralevo.game.events.game.InsufficientBalanceHandler;
import com.bralevo.ngm.game.common.SlotTestContext;
import com.bralevo.ngm.game.common.slot.engine.SlotEngine;
import com.bralevo.ngm.game.common.slot.engine.SlotEngineProducer;
import com.bralevo.ngm.game.common.slot.event.BetChangedEvent;
import com.bralevo.ngm.game.common.slot.event.BetLimitExceededEvent;
import com.bralevo.ngm.game.common.slot.event.BetMaxEvent;
import com.bralevo.ngm.game.common.slot.event.FreeSpinsEvent;
import com.bralevo.ngm.game.common.slot.event.MoreFreeSpinsEvent;
import com.bralevo.ngm.game.common.slot.event.SetBetMaxEvent;
import com.bralevo.ngm.game.common.slot.event.SetCoinSizeEvent;
import com.bralevo.ngm.game.common.slot.event.SetCoinsPerLineEvent;
import com.bralevo.ngm.game.common.slot.event.SetSelectedLinesEvent;
import com.bralevo.ngm.game.common.slot.event.UpdateCoinSizeEvent;
import com.bralevo.ngm.game.common.slot.model.IRoundWin;
import com.bralevo.ngm.game.common.slot.model.Slot;
import com.bralevo.ngm.game.common.slot.state.FreeSpinsMode;
import com.bralevo.ngm.game.common.slot.state.GameState;
import org.junit.Before;
import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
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
    public void setEventsChangeTheBetAndTellTheUi() {
        List<Object[]> coinSizes = SlotTestContext.record(UpdateCoinSizeEvent.Handler.class);
        List<Object[]> changes = SlotTestContext.record(BetChangedEvent.Handler.class);
        List<Object[]> betMax = SlotTestContext.record(BetMaxEvent.Handler.class);
        SlotTestContext.fire(new SetCoinSizeEvent(5));
        SlotTestContext.fire(new SetCoinsPerLineEvent(2));
        SlotTestContext.fire(new SetSelectedLinesEvent(3));
        assertEquals(30, engine.getBet().getTotalBet());
        SlotTestContext.fire(new SetBetMaxEvent());
        assertEquals(5, engine.getBet().getLines());
        assertEquals(50, engine.getBet().getTotalBet());
        assertEquals(1, coinSizes.size());
        assertEquals(4, changes.size());
        assertEquals(1, betMax.size());
    }

    @Test
    public void aRaiseBeyondTheBalanceIsRefusedWhenBetsMayOnlyGoDown() {
        config.setInsufficientBalanceBehavior(SlotGameConfiguration.InsufficientBalanceBehavior.BET_INCREASE);
        SlotTestContext.userContext().getBalance().init(20);
        List<Object[]> refused = SlotTestContext.record(InsufficientBalanceHandler.class);
        SlotTestContext.fire(new SetCoinSizeEvent(10));
        assertEquals(5, engine.getBet().getTotalBet());
        assertEquals(1, refused.size());
        SlotTestContext.fire(new SetSelectedLinesEvent(2));
        assertEquals(2, engine.getBet().getTotalBet());
    }

    @Test
    public void theSpinCheckStopsABetOverTheMaxLimit() {
        SlotTestContext.userContext().getGameData().getLimits().setMaxBet(4);
        List<Object[]> exceeded = SlotTestContext.record(BetLimitExceededEvent.Handler.class);
        assertFalse(engine.checkBalance());
        assertEquals(1, exceeded.size());
        SlotTestContext.userContext().getGameData().getLimits().setMaxBet(0);
        assertTrue(engine.checkBalance());
    }

    @Test
    public void fiveSevensOnTheMiddleLinePayTheFiveOfAKind() {
        engine.getDisplay().update(Arrays.asList(0, 3, 2, 1, 0));
        List<IRoundWin> wins = engine.calculate();
        assertEquals(1, wins.size());
        IRoundWin win = wins.get(0);
        assertEquals(1, win.getPayline().getNumber());
        assertEquals(300, win.getPayout().getMultiplier());
        assertEquals(5, win.getWinningSlots().size());
        assertEquals(new Slot(4, 1), win.getWinningSlots().get(4));
    }

    @Test
    public void aGameWithoutAWildPaysItsLines() {
        config.setWildSymbolId(null);
        engine.getDisplay().update(Arrays.asList(0, 3, 2, 1, 0));
        assertEquals(300, engine.calculate().get(0).getPayout().getMultiplier());
    }

    @Test
    public void threeScattersPayTheTotalBetAndStartFreeSpins() {
        List<Object[]> freeSpins = SlotTestContext.record(FreeSpinsEvent.Handler.class);
        engine.getDisplay().update(Arrays.asList(7, 4, 7, 0, 0));
        List<IRoundWin> wins = engine.calculate();
        IRoundWin scatter = wins.get(wins.size() - 1);
        assertNull(scatter.getPayline());
        assertEquals(2, scatter.getPayout().getMultiplier());
        assertEquals(3, scatter.getWinningSlots().size());
        assertEquals(1, freeSpins.size());
        FreeSpinsMode mode = (FreeSpinsMode) freeSpins.get(0)[0];
        assertEquals(10, mode.getFreeSpinsLeft());
        assertEquals(2, mode.getMultiplier());
    }

    @Test
    public void scattersDuringFreeSpinsAddSpins() {
        gameState.freeSpinWins(new FreeSpinsMode(10, 2, 3, Arrays.asList(7, 4, 7, 0, 0)));
        List<Object[]> started = SlotTestContext.record(FreeSpinsEvent.Handler.class);
        List<Object[]> more = SlotTestContext.record(MoreFreeSpinsEvent.Handler.class);
        engine.getDisplay().update(Arrays.asList(7, 4, 7, 0, 0));
        engine.calculate();
        assertEquals(0, started.size());
        assertEquals(Arrays.asList(5), Arrays.asList(more.get(0)));
    }
}
