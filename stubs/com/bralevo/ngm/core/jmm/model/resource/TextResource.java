// Stand-in for the maker's jmm text resource: one text of the game.
package com.bralevo.ngm.core.jmm.model.resource;

public class TextResource {

    private final String value;

    public TextResource(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
