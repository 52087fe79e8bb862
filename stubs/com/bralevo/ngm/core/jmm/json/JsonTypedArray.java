// Stand-in for the maker's jmm typed JSON array: a JSON array read as values of one type.
package com.bralevo.ngm.core.jmm.json;

import java.util.List;

public class JsonTypedArray<T> {

    private final List<T> items;

    JsonTypedArray(List<T> items) {
        this.items = items;
    }

    public int length() {
        return items.size();
    }

    public T get(int index) {
        return items.get(index);
    }
}
