package com.bralevo.ngm.game.common.slot;

import com.bralevo.game.context.GameContext;
import com.bralevo.ngm.game.common.SlotTestContext;
import com.bralevo.ngm.game.common.core.CommonConsts;
import com.bralevo.ngm.game.common.slot.engine.SlotEngine;
import com.bralevo.ngm.game.common.slot.engine.SlotEngineProducer;
import com.bralevo.ngm.game.common.slot.model.Bet;
import com.bralevo.ngm.game.common.slot.state.GameState;
import com.bralevo.ngm.game.common.slot.utils.JmmWinRangeResolver;
import demo.host.DemoGames;
import demo.host.HostRun;
import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * A round's win falls in a win range, which picks its win sound.
 */
public class WinRangeTest {

    @Test
    public void aRoundPlaysTheSpinSoundThenTheWinSoundOfItsRange() {
        HostRun run = new HostRun(DemoGames.SLOT);
        // Three scatters pay 2 times the total bet: the second range, "<10*tb".
        ((IRoundProcessor) GameContext.get(CommonConsts.Key.ROUND_PROCESSOR)).addCheat(Arrays.asList(7, 4, 7, 0, 0));
        run.run("click spinButton", "wait 8000");
        List<String> played = GameContext.audio().getPlayed();
        assertEquals("reels_spin", played.get(0));
        assertTrue(played.toString(), played.contains("mid_win"));
    }

    @Test
    public void rangesCountFromOneWithTheBigWinPastTheLast() {
        SlotGameConfiguration config = SlotTestContext.slot();
        SlotEngine engine = new SlotEngineProducer(SlotTestContext.userContext(), new GameState()).createSlotEngine(config);
        // Total bet 5; ranges "<2*tb", "<10*tb", "<30*tb".
        assertEquals(0, engine.getWinRange(0));
        assertEquals(1, engine.getWinRange(9));
        assertEquals(2, engine.getWinRange(10));
        assertEquals(3, engine.getWinRange(149));
        assertEquals(4, engine.getWinRange(150));
    }

    @Test
    public void aRangeWithNeitherBetHasAThresholdOfZero() {
        JmmWinRangeResolver resolver = new JmmWinRangeResolver(Arrays.asList("<100", "<10*tb"));
        // Total bet 5: a win of 20 is past "<100" taken as "<0", and within "<10*tb".
        assertEquals(2, (int) resolver.getWinRange(new Bet(1, 1, 5), 20));
    }
}
