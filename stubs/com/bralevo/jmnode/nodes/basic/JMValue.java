// Stand-in for the maker's autotest tree: a number or boolean read from JSON request text.
package com.bralevo.jmnode.nodes.basic;

import com.bralevo.jmnode.JMNode;

/** Kept as its JSON text, e.g. 3, 2.5 or true. */
class JMValue implements JMNode {

    final String json;

    JMValue(String json) {
        this.json = json;
    }

    @Override
    public String toString() {
        return json;
    }
}
