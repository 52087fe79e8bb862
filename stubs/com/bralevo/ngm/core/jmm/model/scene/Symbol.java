// Stand-in for the maker's jmm reel symbol: a symbol id and the id of its slice.
package com.bralevo.ngm.core.jmm.model.scene;

public class Symbol {

    private final Integer id;
    private final String slice;

    public Symbol(Integer id, String slice) {
        this.id = id;
        this.slice = slice;
    }

    public Integer getId() {
        return id;
    }

    public String getSlice() {
        return slice;
    }
}
