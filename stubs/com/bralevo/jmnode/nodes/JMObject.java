// Stand-in for the maker's autotest tree: a node holding named nodes.
package com.bralevo.jmnode.nodes;

import com.bralevo.jmnode.JMNode;

public interface JMObject<T extends JMNode> extends JMNode {

    /**
     * The integer under the key, null when the key is missing or holds null; throws
     * IllegalArgumentException when it holds anything but a whole number (or a text of one).
     */
    Integer getInt(String key);
}
