package com.bralevo.ngm.game.common.slot;

import com.bralevo.game.context.GameContext;
import com.bralevo.ngm.game.common.core.CommonConsts;
import com.bralevo.ngm.game.common.slot.engine.SlotEngine;
import demo.host.DemoGames;
import demo.host.HostRun;
import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * A main scene built again, after a mode switch on the console host, starts from the bet, reels
 * and autoplay wheel the last one left in the storage.
 */
public class SlotRestoreTest {

    @Test
    public void aModeSwitchRestoresTheBetTheReelsAndTheWheel() {
        HostRun run = new HostRun(DemoGames.SLOT);
        run.run("click lineButtonMinus", "click betPerLineButtonPlus", "click autoplayButton", "wait 400",
                "drag autoplay_wheel_full 1161,305", "click autoplayButton", "wait 400");
        List<Integer> stops = ((SlotEngine) GameContext.get(CommonConsts.Key.ENGINE)).getDisplay().getReelStops();
        run.run("msg {\"classifier\": \"SwitchGameModeRequest\", \"mode\": \"for_fun\"}", "wait 2000");
        SlotEngine engine = GameContext.get(CommonConsts.Key.ENGINE);
        assertEquals(stops, engine.getDisplay().getReelStops());
        assertEquals(8, engine.getBet().getTotalBet());
        assertTrue(run.run("show totalBet").contains("text \"$0.08\""));
        assertTrue(run.run("show autoplay_wheel_full").contains("index 4"));
    }
}
