// Stand-in for the maker's engine: a label's font size and alignment.
package com.bralevo.game.widget.common.text;

import com.bralevo.game.common.HPos;

public class TextFormat {

    private float fontSize;
    private final HPos textAlign;

    public TextFormat(float fontSize, HPos textAlign) {
        this.fontSize = fontSize;
        this.textAlign = textAlign;
    }

    public float fontSize() {
        return fontSize;
    }

    public void setFontSize(float fontSize) {
        this.fontSize = fontSize;
    }

    public HPos textAlign() {
        return textAlign;
    }
}
