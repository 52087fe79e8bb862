// Stand-in for the maker's jmm value pair: two values of a model object, e.g. its sizes or positions; only the first is kept, as only it is read.
package com.bralevo.ngm.core.jmm.model.common;

public class Pair<F, S> {

    private final F first;

    public Pair(F first, S second) {
        this.first = first;
    }

    public F getFirst() {
        return first;
    }
}
