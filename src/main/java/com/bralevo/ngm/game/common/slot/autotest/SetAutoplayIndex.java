/*
 * Handles an autotest request that selects an entry on the current stage's autoplay wheel, using
 * the request's integer "index". It picks the wheel in the "autoplay_wheels" group whose id ends
 * with a suffix built from the regulation's autoplay values. It falls back to the widget
 * "autoplay_wheel_full" when there are no values or no wheel matches. The reply is the text "ok"
 * or "error"; any throwable is logged and turned into "error".
 */
package com.bralevo.ngm.game.common.slot.autotest;

import com.bralevo.game.autotest.AutotestApi;
import com.bralevo.game.autotest.TestRequestHandler;
import com.bralevo.game.context.GameContext;
import com.bralevo.game.widget.Widget;
import com.bralevo.game.widget.slot.wheel.WheelSelectorWidget;
import com.bralevo.jmnode.JMNode;
import com.bralevo.jmnode.nodes.JMObject;
import com.bralevo.jmnode.nodes.basic.JMBasicObject;
import com.bralevo.jmnode.nodes.basic.JMText;
import com.bralevo.ngm.game.common.core.CommonConsts;
import com.bralevo.ngm.game.common.core.requlation.Regulation;
import com.bralevo.utils.log.Logger;

import java.util.List;

public class SetAutoplayIndex implements TestRequestHandler {
    @SuppressWarnings("unchecked")
    @Override
    public JMObject<JMNode> handleRequest(JMObject<JMNode> request) {
        String result;
        try {
            Regulation regulation = GameContext.get(CommonConsts.Key.REGULATIONS);
            Widget autoplayWheel = getAutoplayWheel(AutotestApi.getStage().current().getRoot().lookupGroup("autoplay_wheels"), regulation.getAutoplayValues());
            if (autoplayWheel == null) {
                autoplayWheel = AutotestApi.getStage().current().getRoot().lookup("autoplay_wheel_full");
            }
            ((WheelSelectorWidget) autoplayWheel).setIndex(request.getInt("index"));
            result = "ok";
        } catch (Throwable ex) {
            Logger.error("[SetAutoplayIndex] Cannot set index to autoplay selector: " + ex.getMessage());
            result = "error";
        }
        return new JMBasicObject("result", new JMText(result));
    }

    /**
     * Returns null when the values are null or empty, when the group is null, or when no id
     * matches. Otherwise the first matching wheel in group order wins.
     */
    private Widget getAutoplayWheel(List<Widget> autoplayWheels, List<Integer> autoplayValues) {
        Widget autoplayWheel;
        if (autoplayValues == null || autoplayValues.isEmpty()) {
            autoplayWheel = null;
        } else {
            String wheelSuffix = getAutoplayWheelSuffix(autoplayValues);
            autoplayWheel = null;
            if (autoplayWheels != null) {
                for (Widget wheel : autoplayWheels) {
                    if (wheel.getId().endsWith(wheelSuffix)) {
                        autoplayWheel = wheel;
                        break;
                    }
                }
            }
        }
        return autoplayWheel;
    }

    /**
     * Joins the values with a leading underscore each; for example [5, 10, 25] gives "_5_10_25",
     * which an id such as "autoplay_wheel_5_10_25" ends with.
     */
    private String getAutoplayWheelSuffix(List<Integer> values) {
        StringBuilder result = new StringBuilder("");
        for (Integer value : values) {
            result.append("_").append(value);
        }
        return result.toString();
    }
}
