/*
 * Runs the normal anticipation calculation, then clears every flag except the last reel's, so only
 * the final reel can end up anticipated.
 */
package com.bralevo.ngm.game.common.slot.utils;

import com.bralevo.ngm.core.jmm.json.JsonObject;
import com.bralevo.ngm.game.common.slot.IDisplay;
import com.bralevo.ngm.game.common.slot.SlotGameConfiguration;
import com.bralevo.ngm.game.common.slot.model.IBet;

public class FiveReelsAnticipation extends Anticipation {

    public FiveReelsAnticipation(SlotGameConfiguration config, JsonObject json) {
        super(config, json);
    }

    @Override
    public void calculate(IDisplay display, IBet bet) {
        // The base call resets and recomputes all flags first, and the loop only trims its result.
        super.calculate(display, bet);
        // Keep anticipation only for the last reel.
        for (int i = 0; i < anticipation.length - 1; i++) {
            anticipation[i] = false;
        }
    }
}
