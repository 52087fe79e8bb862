// Stand-in for the maker's jmm text format: a font size and an alignment.
package com.bralevo.ngm.core.jmm.model.common;

public class TextFormat {

    private final Float fontSize;
    private final String align;

    public TextFormat(Float fontSize, String align) {
        this.fontSize = fontSize;
        this.align = align;
    }

    /**
     * Null when the jmm gives none.
     */
    public Float getFontSize() {
        return fontSize;
    }

    /**
     * Null when the jmm gives none.
     */
    public String getAlign() {
        return align;
    }
}
