// Stand-in for the maker's engine: registers the slot widget types for jmm scenes and makes win lines.
package com.bralevo.game.widget.slot;

import com.bralevo.game.context.GameContext;
import com.bralevo.game.widget.IBuilderWidget;
import com.bralevo.game.widget.WidgetFactory;
import com.bralevo.game.widget.common.BuilderContainer;
import com.bralevo.game.widget.slot.reel.JmmReelConfig;
import com.bralevo.game.widget.slot.reel.ReelWidget;
import com.bralevo.game.widget.slot.wheel.WheelSelectorWidget;
import com.bralevo.game.widget.slot.winlines.MultiLine;
import com.bralevo.game.widget.slot.winlines.PlaneWidget;
import com.bralevo.ngm.core.jmm.json.JsonArray;
import com.bralevo.ngm.core.jmm.json.JsonObject;
import com.bralevo.ngm.core.jmm.model.Jmm;
import com.bralevo.ngm.core.jmm.model.Slice;
import com.bralevo.ngm.core.jmm.model.common.Line;
import com.bralevo.ngm.core.jmm.model.scene.UIObject;

public final class SlotWidgetFactory {

    private SlotWidgetFactory() {
    }

    /**
     * Registers the jmm widget types "reel", "plane" and "wheel_selector".
     * A reel reads "sequence" (symbol ids), or else "reel_id", whose entry {"id", "symbols"} is looked
     * up in the configuration's "ui_reels", then "reels"; "visible_count" (else the variable
     * reels_visible_count); its symbol size is the variables reels_symbol_width and reels_symbol_height.
     * A wheel selector reads "slice" (a slice id), "radius", "angles", "values" and an optional "index".
     */
    public static void init() {
        BuilderContainer container = BuilderContainer.getInstance();
        container.registerTypeBuilder("reel", new Builder<ReelWidget>() {
            @Override
            public ReelWidget build(UIObject object, Jmm jmm) {
                JsonObject properties = object.getProperties();
                Integer[] sequence = ints(properties.getArray("sequence"));
                if (sequence == null) {
                    sequence = reelSet(jmm, "ui_reels", properties.get("reel_id"));
                }
                if (sequence == null) {
                    sequence = reelSet(jmm, "reels", properties.get("reel_id"));
                }
                if (sequence == null) {
                    throw new IllegalArgumentException("Reel \"" + object.getId() + "\": no sequence and no reel set for its reel_id");
                }
                Integer visible = properties.getInt("visible_count");
                JmmReelConfig config = new JmmReelConfig(sequence, jmm.getVariables().getInt("reels_symbol_width"),
                        jmm.getVariables().getInt("reels_symbol_height"),
                        visible != null ? visible : jmm.getVariables().getInt("reels_visible_count"), jmm.getSymbols());
                ReelWidget reel = new ReelWidget(config, GameContext.timer());
                WidgetFactory.setBaseProperties(reel, object);
                return reel;
            }
        });
        container.registerTypeBuilder("plane", new Builder<PlaneWidget>() {
            @Override
            public PlaneWidget build(UIObject object, Jmm jmm) {
                PlaneWidget plane = new PlaneWidget();
                WidgetFactory.setBaseProperties(plane, object);
                return plane;
            }
        });
        container.registerTypeBuilder("wheel_selector", new Builder<WheelSelectorWidget>() {
            @Override
            public WheelSelectorWidget build(UIObject object, Jmm jmm) {
                JsonObject properties = object.getProperties();
                Slice slice = jmm.getSlices().get(properties.getString("slice"));
                if (slice == null || properties.getInt("radius") == null) {
                    throw new IllegalArgumentException("Wheel selector \"" + object.getId() + "\": no slice or radius");
                }
                WheelSelectorWidget wheel = new WheelSelectorWidget(WidgetFactory.buildSlice(slice),
                        properties.getInt("radius"), ints(properties.getArray("angles")), ints(properties.getArray("values")));
                WidgetFactory.setBaseProperties(wheel, object);
                if (properties.getInt("index") != null) {
                    wheel.setIndex(properties.getInt("index"));
                }
                return wheel;
            }
        });
    }

    public static MultiLine buildLine(Line line) {
        return new MultiLine(line);
    }

    /** The symbols of the first entry of the configuration array whose id is reelId, or null. */
    private static Integer[] reelSet(Jmm jmm, String key, Object reelId) {
        JsonArray sets = jmm.getConfiguration().getArray(key);
        if (sets != null && reelId != null) {
            for (JsonObject set : sets) {
                if (reelId.equals(set.get("id"))) {
                    return ints(set.getArray("symbols"));
                }
            }
        }
        return null;
    }

    private static Integer[] ints(JsonArray array) {
        if (array == null) {
            return null;
        }
        Integer[] ints = new Integer[array.length()];
        for (int i = 0; i < ints.length; i++) {
            ints[i] = array.getInt(i);
        }
        return ints;
    }

    /** A builder that needs the jmm; without one it takes the jmm in the game context. */
    private abstract static class Builder<W> implements IBuilderWidget<W> {

        @Override
        public W build(UIObject object) {
            return build(object, GameContext.<Jmm>get("jmm"));
        }
    }
}
