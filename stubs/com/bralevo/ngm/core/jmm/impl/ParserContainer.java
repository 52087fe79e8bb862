// Stand-in for the maker's jmm parser registry: keeps the custom widget parsers by widget type.
package com.bralevo.ngm.core.jmm.impl;

import com.bralevo.ngm.core.jmm.IParser;

import java.util.HashMap;
import java.util.Map;

public class ParserContainer {

    private static final ParserContainer INSTANCE = new ParserContainer();

    private final Map<String, IParser<?>> parsers = new HashMap<>();

    private ParserContainer() {
    }

    public static ParserContainer getInstance() {
        return INSTANCE;
    }

    /**
     * A later parser for the same type replaces the earlier one.
     */
    public void registrateParser(IParser<?> parser) {
        if (parser == null || parser.getType() == null) {
            throw new IllegalArgumentException("A parser and its type are required");
        }
        parsers.put(parser.getType(), parser);
    }

    /**
     * Returns null when no parser is registered for the type.
     */
    public IParser<?> getParser(String type) {
        return type == null ? null : parsers.get(type);
    }
}
