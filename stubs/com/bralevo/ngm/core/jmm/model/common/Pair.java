// Stand-in for the maker's jmm value pair: two values of a model object, e.g. its sizes or positions.
package com.bralevo.ngm.core.jmm.model.common;

public class Pair<F, S> {

    private final F first;
    private final S second;

    public Pair(F first, S second) {
        this.first = first;
        this.second = second;
    }

    public F getFirst() {
        return first;
    }

    public S getSecond() {
        return second;
    }
}
