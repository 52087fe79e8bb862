// Stand-in for the maker's engine: a text label; its text width is worked out from the font size, no fonts are loaded.
package com.bralevo.game.widget.controls;

import com.bralevo.game.widget.Widget;
import com.bralevo.game.widget.common.Slice;
import com.bralevo.game.widget.common.text.TextFormat;
import com.bralevo.game.common.HPos;

public class LabelWidget extends Widget implements ILabel {

    /** The width of a character, as a share of the font size. */
    private static final float CHAR_WIDTH = 0.5f;

    private String value = "";
    private TextFormat textFormat = new TextFormat(20f, HPos.LEFT);
    private Slice background;
    private boolean shrinkText;

    @Override
    public void setValue(String value) {
        this.value = value == null ? "" : value;
    }

    public String getValue() {
        return value;
    }

    public void setTextFormat(TextFormat textFormat) {
        this.textFormat = textFormat;
    }

    public TextFormat getTextFormat() {
        return textFormat;
    }

    public void setBGImage(Slice slice) {
        background = slice;
    }

    public Slice getBGImage() {
        return background;
    }

    public void setTextIndent(int x, int y) {
        setOrigin(-x, -y);
    }

    public void setShrinkText(boolean shrinkText) {
        this.shrinkText = shrinkText;
    }

    public Text getText() {
        return new Text();
    }

    /** Makes the label as wide as its text plus padding on each side, and no narrower than minWidth. */
    public void shrinkToTextWidth(int padding, int minWidth) {
        setSize(Math.max(minWidth, Math.round(textWidth()) + 2 * padding), height());
    }

    private float textWidth() {
        float width = value.length() * textFormat.fontSize() * CHAR_WIDTH;
        // A shrinking label scales its text down to fit its width.
        return shrinkText && width() > 0 ? Math.min(width, width()) : width;
    }

    /** The laid out text of the label. */
    public class Text {
        public Layout getMultipleLayout() {
            return new Layout();
        }
    }

    /** The size of the laid out text. */
    public class Layout {
        public float width() {
            return textWidth();
        }
    }
}
