// Stand-in for the maker's autotest tree: a list of whole numbers.
package com.bralevo.jmnode.nodes.basic;

import com.bralevo.jmnode.JMNode;

import java.util.ArrayList;
import java.util.List;

public class JMNumberArray implements JMNode {

    private final List<Integer> numbers = new ArrayList<>();

    /** A null number is written as null. */
    public void add(Integer number) {
        numbers.add(number);
    }

    /** The numbers as a JSON array, e.g. [3,7,1]. */
    @Override
    public String toString() {
        StringBuilder json = new StringBuilder("[");
        for (int i = 0; i < numbers.size(); i++) {
            if (i > 0) {
                json.append(',');
            }
            json.append(numbers.get(i));
        }
        return json.append(']').toString();
    }
}
