// Stand-in for the maker's autotest tree: a node holding a list of nodes.
package com.bralevo.jmnode.nodes;

import com.bralevo.jmnode.JMNode;

public interface JMArray extends JMNode {

    void add(JMNode node);
}
