/*
 * Builds a TVReel model by matching the widget JSON's reel_id against entries in the JMM
 * configuration. For the "reels" array and for the "ui_reels" array, getReelSet finds the first
 * entry whose id equals that reel_id and copies its symbols into an Integer array. When a
 * foreground color string is present, it is converted with JmmJsonHelper.parseColor. If no UI set
 * is found, the shorter TVReel constructor reuses the engine set for display.
 */
package com.bralevo.ngm.game.common.slot.ui.customwidget.parser;

import com.bralevo.ngm.core.jmm.IParser;
import com.bralevo.ngm.core.jmm.impl.JmmJsonHelper;
import com.bralevo.ngm.core.jmm.json.JsonArray;
import com.bralevo.ngm.core.jmm.json.JsonObject;
import com.bralevo.ngm.core.jmm.model.Jmm;
import com.bralevo.ngm.core.jmm.model.scene.UIObject;
import com.bralevo.ngm.game.common.slot.ui.customwidget.model.TVReel;

import java.util.Iterator;

public class TVReelParser implements IParser<TVReel>{

    private final String TYPE = "tv_reel";

    @Override
    public TVReel parse(JsonObject json, UIObject baseProperties) {
        return null;
    }

    @Override
    public TVReel parse(JsonObject json, UIObject baseProperties, Jmm jmm) {
        return createTVReelModel(json, baseProperties, jmm);
    }

    public String getType() {
        return TYPE;
    }

    public Class<TVReel> getTypeOfUIObject() {
        return TVReel.class;
    }

    private TVReel createTVReelModel(JsonObject json, UIObject baseProperties, Jmm jmm){
        Integer[] slotEngineSet = getReelSet(json, jmm, Key.REELS);
        Integer[] uiSet = getReelSet(json, jmm, Key.UI_REELS);
        String foregroundColorValue = json.getString(Key.FOREGROUND_COLOR);
        // An absent color leaves the field null instead of calling parseColor.
        Integer foregroundColor = foregroundColorValue == null ? null : JmmJsonHelper.parseColor(foregroundColorValue);
        Integer reelNumber = json.getInt(Key.REEL_ID);
        TVReel reel;
        // A set found in ui_reels is used for display; otherwise the model shows the engine set.
        if(uiSet!=null) {
            reel = new TVReel(baseProperties, reelNumber, slotEngineSet, uiSet, foregroundColor);
        }else{
            reel = new TVReel(baseProperties, reelNumber, slotEngineSet, foregroundColor);
        }

        return reel;
    }

    /**
     * Returns null when the configuration lacks the array, when no entry matches the reel id, or
     * when the matching entry has no symbols.
     */
    private Integer[] getReelSet(JsonObject jsonReel, Jmm jmm, String reelsType){
        Integer[] integers = null;
        JsonArray jmmReelsConfig = jmm.getConfiguration().getArray(reelsType);
        if(jmmReelsConfig!=null) {
            Object reelId = jsonReel.get(Key.REEL_ID);

            for (Iterator<?> iterator = jmmReelsConfig.iterator(); iterator.hasNext(); ){
                // Each configuration entry must be a JSON object, or this cast throws
                // ClassCastException.
                JsonObject jmmReelsConfigEntry = (JsonObject) iterator.next();
                // Compares the raw values with equals and stops at the first match. For example,
                // with entries whose ids are 0, 1 and 2 and a reel_id of 1, the second entry's
                // symbols are returned.
                if(jmmReelsConfigEntry.get(Key.ID).equals(reelId)){
                    integers = getArray(jmmReelsConfigEntry.getArray(Key.SYMBOLS)); break;
                }
            }
        }

        return integers;
    }

    private static Integer[] getArray(JsonArray jsonArray) {
        Integer[] integers = null;
        if (jsonArray != null) {
            integers = new Integer[jsonArray.length()];
            for (int i = 0; i < jsonArray.length(); i++) {
                integers[i] = jsonArray.getInt(i);
            }
        }
        return integers;
    }

    private interface Key{
        String REEL_ID = "reel_id";
        String ID = "id";
        String REELS = "reels";
        String SYMBOLS = "symbols";
        String FOREGROUND_COLOR = "foregroundColor";
        String UI_REELS = "ui_reels";
    }
}
