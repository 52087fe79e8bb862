/*
 * Answers an autotest request with the symbol indices currently shown on each reel of the current
 * stage. handleRequest looks up the widget group "reels" and walks it in group order. For each
 * reel it calls getReelSymbols with the reel's position, which is used to read the matching stop
 * from the slot engine display held in the game context. Any failure while collecting is logged,
 * and the request then gets a text "error" result instead of an exception.
 */
package com.bralevo.ngm.game.common.slot.autotest;

import com.bralevo.game.autotest.AutotestApi;
import com.bralevo.game.autotest.TestRequestHandler;
import com.bralevo.game.context.GameContext;
import com.bralevo.game.widget.Widget;
import com.bralevo.game.widget.slot.reel.ReelWidget;
import com.bralevo.jmnode.JMNode;
import com.bralevo.jmnode.nodes.JMArray;
import com.bralevo.jmnode.nodes.JMObject;
import com.bralevo.jmnode.nodes.basic.JMBasicArray;
import com.bralevo.jmnode.nodes.basic.JMBasicObject;
import com.bralevo.jmnode.nodes.basic.JMNumberArray;
import com.bralevo.jmnode.nodes.basic.JMText;
import com.bralevo.ngm.core.jmm.model.Jmm;
import com.bralevo.ngm.game.common.core.CommonConsts;
import com.bralevo.ngm.game.common.slot.SlotGameConfiguration;
import com.bralevo.ngm.game.common.slot.engine.SlotEngine;
import com.bralevo.ngm.game.common.slot.ui.customwidget.TVReelWidget;
import com.bralevo.utils.collections.Loop;
import com.bralevo.utils.log.Logger;

import java.util.List;

public class GetReelsMatrix implements TestRequestHandler {
    @SuppressWarnings("unchecked")
    @Override
    public JMObject<JMNode> handleRequest(JMObject<JMNode> request) {
        JMObject<JMNode> result;
        try {
            JMArray symbolsResult = new JMBasicArray();
            // The position of a widget in this list is used as the index into the engine's reel
            // stops, so the group order must match the engine's reel order.
            List<Widget> reels = AutotestApi.getStage().current().getRoot().lookupGroup("reels");
            for (int i = 0; i < reels.size(); i++) {
                symbolsResult.add(getReelSymbols(reels.get(i), i));
            }
            result = new JMBasicObject("result", symbolsResult);
        } catch (Throwable ex) {
            Logger.error("[GetReelsMatrix] Failed to collect reels matrix: " + ex.getMessage());
            result = new JMBasicObject("result", new JMText("error"));
        }
        return result;
    }

    @SuppressWarnings("unchecked")
    private JMNode getReelSymbols(Widget reel, int i) {
        JMNumberArray result = new JMNumberArray();
        if (reel instanceof ReelWidget) {
            ReelWidget r = (ReelWidget) reel;
            int index = ((SlotEngine) GameContext.get(CommonConsts.Key.ENGINE)).getDisplay().getReelStops().get(i);
            Loop.LoopIterable<Integer> iter = new Loop.LoopIterable<>(
                    index - ((SlotGameConfiguration) GameContext.get(CommonConsts.Key.CONFIGURATION)).getReelStopLine(),
                    ((Jmm) GameContext.get("jmm")).getVariables().getInt("reels_visible_count"),
                    r.getSequence()
            );
            for (Integer symbol : iter) {
                result.add(symbol);
            }
        } else if (reel instanceof TVReelWidget) {
            TVReelWidget r = (TVReelWidget) reel;
            // A TV reel contributes a single symbol: the sequence entry at the widget's own index,
            // not the engine's stop.
            result.add(Loop.get(r.getIndex(), r.getSequence()));
        } else {
            throw new IllegalStateException("Unknown type of reel");
        }
        return result;
    }
}
