// Stand-in for the maker's engine: answers one kind of autotest request.
package com.bralevo.game.autotest;

import com.bralevo.jmnode.JMNode;
import com.bralevo.jmnode.nodes.JMObject;

public interface TestRequestHandler {

    JMObject<JMNode> handleRequest(JMObject<JMNode> request);
}
