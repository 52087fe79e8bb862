// Stand-in for the maker's autotest tree: a text node.
package com.bralevo.jmnode.nodes.basic;

import com.bralevo.jmnode.JMNode;
import com.google.gson.JsonNull;
import com.google.gson.JsonPrimitive;

public class JMText implements JMNode {

    final String text;

    public JMText(String text) {
        this.text = text;
    }

    /** The text as a JSON string, e.g. "ok" in quotes; null text gives null. */
    @Override
    public String toString() {
        return text == null ? JsonNull.INSTANCE.toString() : new JsonPrimitive(text).toString();
    }
}
