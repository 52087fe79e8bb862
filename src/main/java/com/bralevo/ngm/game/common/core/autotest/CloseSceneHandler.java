/*
 * Answers an automated-test request by firing a scene-close event with an empty argument on the
 * game event bus. It ignores the request body and always replies with result ok.
 */
package com.bralevo.ngm.game.common.core.autotest;

import com.bralevo.game.autotest.TestRequestHandler;
import com.bralevo.game.context.GameContext;
import com.bralevo.jmnode.JMNode;
import com.bralevo.jmnode.nodes.JMObject;
import com.bralevo.jmnode.nodes.basic.JMBasicObject;
import com.bralevo.jmnode.nodes.basic.JMText;
import com.bralevo.ngm.game.common.core.platformrequests.event.CloseSceneEvent;

public class CloseSceneHandler implements TestRequestHandler {

	@Override
	public JMObject<JMNode> handleRequest(JMObject<JMNode> request) {
		GameContext.eventBus().fireEvent(new CloseSceneEvent(""));
		return new JMBasicObject("result", new JMText("ok"));
	}
}
