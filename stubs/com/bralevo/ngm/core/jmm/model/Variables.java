// Stand-in for the maker's jmm variables: named numbers, each given as a number or a "${...}" expression.
package com.bralevo.ngm.core.jmm.model;

import com.bralevo.ngm.core.jmm.model.expressions.LexicalTranslator;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class Variables {

    private final Map<String, Object> values;
    private final Set<String> evaluating = new HashSet<>();

    /**
     * Each value is a Number or a String holding a number or an expression over other variables.
     */
    public Variables(Map<String, Object> values) {
        this.values = new LinkedHashMap<>(values);
    }

    /**
     * The variable's value cut to an int. Throws for an unknown name.
     */
    public Integer getInt(String name) {
        return getValue(name).intValue();
    }

    /**
     * The variable's value, its expression evaluated. Throws for an unknown name and for
     * variables that refer to each other in a loop.
     */
    public Number getValue(String name) {
        if (!values.containsKey(name)) {
            throw new IllegalArgumentException("Unknown jmm variable \"" + name + "\"");
        }
        Object value = values.get(name);
        if (value instanceof Number) {
            return (Number) value;
        }
        if (!(value instanceof String)) {
            throw new IllegalStateException("Jmm variable \"" + name + "\" is not a number or an expression: " + value);
        }
        if (!evaluating.add(name)) {
            throw new IllegalStateException("Jmm variable \"" + name + "\" refers to itself");
        }
        try {
            return new LexicalTranslator(this).evaluateExpression((String) value);
        } finally {
            evaluating.remove(name);
        }
    }
}
