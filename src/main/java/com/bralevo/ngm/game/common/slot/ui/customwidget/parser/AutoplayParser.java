/*
 * Builds an Autoplay model from a JSON object and the JMM that holds its slices. The
 * three-argument parse first reads the slice and highlight ids, the radius, the angles and the
 * values. It throws IllegalArgumentException if any of these is missing or empty. It then resolves
 * both ids through jmm.getSlices() and fails if either one is absent. The index is read last and
 * passed on unchecked, so it may be null. getType reports "autoplay".
 */
package com.bralevo.ngm.game.common.slot.ui.customwidget.parser;

import com.bralevo.ngm.core.jmm.IParser;
import com.bralevo.ngm.core.jmm.json.JsonArray;
import com.bralevo.ngm.core.jmm.json.JsonObject;
import com.bralevo.ngm.core.jmm.model.Jmm;
import com.bralevo.ngm.core.jmm.model.Slice;
import com.bralevo.ngm.core.jmm.model.scene.UIObject;
import com.bralevo.ngm.game.common.slot.ui.customwidget.model.Autoplay;

public class AutoplayParser implements IParser<Autoplay>{

    private final String type;

    public AutoplayParser() {
        type = "autoplay";
    }

    @Override
    public Autoplay parse(JsonObject json, UIObject baseProperties) {
        return null;
    }

    @Override
    public Autoplay parse(JsonObject jsonObject, UIObject uiObject, Jmm jmm) {
        if(jsonObject==null || uiObject==null){ throw new IllegalArgumentException("Cannot parse Autoplay, insufficiently information.");}

        String sliceKey = jsonObject.getString(Key.SLICE);
        String highlightKey = jsonObject.getString(Key.HIGHLIGHT);
        Integer radius = jsonObject.getInt(Key.RADIUS);
        // getArray returns null when the key is absent, and the checks below turn that into an
        // exception, as they do for an empty array.
        Integer[] angles = getArray(jsonObject.getArray(Key.ANGLES));
        Integer[] values = getArray(jsonObject.getArray(Key.VALUES));

        if(sliceKey == null || sliceKey.length() == 0 || highlightKey == null || highlightKey.length() == 0){
            throw new IllegalArgumentException("ID of necessary slices is undefined in the JMM.");
        }else if(radius == null || radius.toString().isEmpty() ){
            throw new IllegalArgumentException("Radius is undefined in the JMM.");
        }else if(angles == null || angles.length == 0){
            throw new IllegalArgumentException("Angels are undefined in the JMM.");
        }else if(values == null || values.length == 0){
            throw new IllegalArgumentException("Values are undefined in the JMM.");
        }

        // The lookups run only after both ids are known to be non-empty.
        Slice slice = jmm.getSlices().get(sliceKey);
        Slice highlight = jmm.getSlices().get(highlightKey);
        if(slice == null || highlight == null){
            throw new IllegalArgumentException("Can't find Slice in the JMM.");
        }
        Integer index = jsonObject.getInt(Key.INDEX);

        return new Autoplay(uiObject, slice, radius, angles, values, highlight, index);
    }

    public String getType() {
        return type;
    }

    public Class<Autoplay> getTypeOfUIObject() {
        return Autoplay.class;
    }

    /**
     * Copies each element of the JSON array, in order, into an Integer array of the same length.
     * It returns null rather than an empty array when the input is null.
     */
    private Integer[] getArray(JsonArray jsonArray) {
        Integer[] integers = null;
        if (jsonArray != null) {
            integers = new Integer[jsonArray.length()];
            for (int i = 0; i < jsonArray.length(); i++) {
                integers[i] = jsonArray.getInt(i);
            }
        }
        return integers;
    }

    /**
     * JSON property names that parse reads.
     */
    interface Key{
        String SLICE = "slice";
        String HIGHLIGHT = "highlight";
        String RADIUS = "radius";
        String ANGLES = "angles";
        String VALUES = "values";
        String INDEX = "index";
    }
}
