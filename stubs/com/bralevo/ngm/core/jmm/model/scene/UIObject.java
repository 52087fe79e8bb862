// Stand-in for the maker's jmm scene object: one widget of a scene as the jmm describes it.
package com.bralevo.ngm.core.jmm.model.scene;

import com.bralevo.ngm.core.jmm.json.JsonObject;
import com.bralevo.ngm.core.jmm.model.common.Background;
import com.bralevo.ngm.core.jmm.model.common.Pair;
import com.bralevo.ngm.core.jmm.model.common.Position;
import com.bralevo.ngm.core.jmm.model.common.Size;

import java.util.ArrayList;
import java.util.List;

public class UIObject {

    private final String id;
    private final String type;
    private final String group;
    private final Pair<Position, Position> positionsPair;
    private final Pair<Size, Size> sizesPair;
    private final Background background;
    private final List<UIObject> children;
    private final JsonObject properties;

    /**
     * The jmm form has one layout per widget, so each pair holds its position and size twice.
     * background is null when the widget has none.
     */
    public UIObject(String id, String type, String group, Position position, Size size, Background background,
                    List<UIObject> children, JsonObject properties) {
        this.id = id;
        this.type = type;
        this.group = group;
        this.positionsPair = new Pair<>(position, position);
        this.sizesPair = new Pair<>(size, size);
        this.background = background;
        this.children = children != null ? new ArrayList<>(children) : new ArrayList<UIObject>();
        this.properties = properties;
    }

    public UIObject(UIObject other) {
        this.id = other.id;
        this.type = other.type;
        this.group = other.group;
        this.positionsPair = other.positionsPair;
        this.sizesPair = other.sizesPair;
        this.background = other.background;
        this.children = new ArrayList<>(other.children);
        this.properties = other.properties;
    }

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    /**
     * Null when the widget belongs to no group.
     */
    public String getGroup() {
        return group;
    }

    public Pair<Position, Position> getPositionsPair() {
        return positionsPair;
    }

    public Pair<Size, Size> getSizesPair() {
        return sizesPair;
    }

    public Background getBackground() {
        return background;
    }

    public List<UIObject> getChildren() {
        return children;
    }

    /**
     * The widget's own JSON, every key as written.
     */
    public JsonObject getProperties() {
        return properties;
    }
}
