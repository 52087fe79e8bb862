// Stand-in for the maker's engine: makes widgets, slices, text formats and sprite animations from the jmm.
package com.bralevo.game.widget;

import com.bralevo.game.common.HPos;
import com.bralevo.game.widget.animation.AnimationWidget;
import com.bralevo.game.widget.animation.SpriteAnimationWidget;
import com.bralevo.game.widget.common.Slice;
import com.bralevo.game.widget.common.text.TextFormat;
import com.bralevo.game.widget.controls.ImageWidget;
import com.bralevo.ngm.core.jmm.json.JsonObject;
import com.bralevo.ngm.core.jmm.model.Jmm;
import com.bralevo.ngm.core.jmm.model.common.Position;
import com.bralevo.ngm.core.jmm.model.common.Size;
import com.bralevo.ngm.core.jmm.model.scene.SpriteAnimation;
import com.bralevo.ngm.core.jmm.model.scene.UIObject;

public class WidgetFactory {

    /** The font size of a text format that gives none. */
    private static final float DEFAULT_FONT_SIZE = 20f;

    private final Jmm jmm;

    public WidgetFactory(Jmm jmm) {
        this.jmm = jmm;
    }

    /** The jmm's slice of the id, or null. */
    public Slice getSlice(String id) {
        com.bralevo.ngm.core.jmm.model.Slice slice = jmm.getSlices().get(id);
        return slice == null ? null : buildSlice(slice);
    }

    /** The jmm's text format of the id, or null. */
    public TextFormat getTextFormat(String id) {
        com.bralevo.ngm.core.jmm.model.common.TextFormat format = jmm.getTextFormats().get(id);
        return format == null ? null : buildTextFormat(format);
    }

    /** A new widget of the jmm's sprite animation of the id, or null when the jmm has none. */
    public AnimationWidget getSpriteAnimation(String id) {
        SpriteAnimation sprite = jmm.getSpriteAnimations().get(id);
        if (sprite == null) {
            return null;
        }
        SpriteAnimationWidget widget = new SpriteAnimationWidget(id, sprite.getFramesCount(), sprite.getDuration());
        Size size = sprite.getSizesPair().getFirst();
        widget.setSize(size.getWidth(), size.getHeight());
        return widget;
    }

    public static Slice buildSlice(com.bralevo.ngm.core.jmm.model.Slice slice) {
        Size size = slice.getSizes().getFirst();
        return new Slice.Builder(slice.getImageResources().getFirst().getUrl()).size(size.getWidth(), size.getHeight())
                .build();
    }

    public static TextFormat buildTextFormat(com.bralevo.ngm.core.jmm.model.common.TextFormat format) {
        HPos align = format.getAlign() == null ? HPos.LEFT : HPos.valueOf(format.getAlign().toUpperCase());
        return new TextFormat(format.getFontSize() == null ? DEFAULT_FONT_SIZE : format.getFontSize(), align);
    }

    public static ImageWidget buildImage(Slice slice) {
        return new ImageWidget(slice);
    }

    /** Gives the widget the id, group, position, size and visibility of the jmm object. */
    public static void setBaseProperties(IWidget widget, UIObject object) {
        Widget target = (Widget) widget;
        target.setId(object.getId());
        target.setGroup(object.getGroup());
        Position position = object.getPositionsPair().getFirst();
        target.setPosition(position.getX(), position.getY());
        Size size = object.getSizesPair().getFirst();
        target.setSize(size.getWidth(), size.getHeight());
        JsonObject properties = object.getProperties();
        if (properties != null && properties.getBoolean("visible") != null) {
            target.setVisible(properties.getBoolean("visible"));
        }
    }
}
