// Stand-in for the maker's autotest tree: a list of nodes.
package com.bralevo.jmnode.nodes.basic;

import com.bralevo.jmnode.JMNode;
import com.bralevo.jmnode.nodes.JMArray;

import java.util.ArrayList;
import java.util.List;

public class JMBasicArray implements JMArray {

    private final List<JMNode> nodes = new ArrayList<>();

    /** A null node is written as null. */
    @Override
    public void add(JMNode node) {
        nodes.add(node);
    }

    /** The nodes as a JSON array, e.g. [[1,2],"x"]. */
    @Override
    public String toString() {
        StringBuilder json = new StringBuilder("[");
        for (int i = 0; i < nodes.size(); i++) {
            if (i > 0) {
                json.append(',');
            }
            json.append(nodes.get(i));
        }
        return json.append(']').toString();
    }
}
