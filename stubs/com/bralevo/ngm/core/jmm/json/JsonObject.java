// Stand-in for the maker's jmm JSON object: a read view of a JSON object, held by gson.
package com.bralevo.ngm.core.jmm.json;

import com.bralevo.ngm.core.jmm.impl.JmmJsonHelper;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class JsonObject {

    private final com.google.gson.JsonObject json;

    public JsonObject(com.google.gson.JsonObject json) {
        this.json = json != null ? json : new com.google.gson.JsonObject();
    }

    public boolean containsKey(String key) {
        return json.has(key);
    }

    /**
     * The keys in the order they are written.
     */
    public Iterable<String> keys() {
        return Collections.unmodifiableSet(json.keySet());
    }

    public boolean isString(String key) {
        JsonElement value = json.get(key);
        return value != null && value.isJsonPrimitive() && value.getAsJsonPrimitive().isString();
    }

    public boolean isArray(String key) {
        JsonElement value = json.get(key);
        return value != null && value.isJsonArray();
    }

    /**
     * The raw value: Integer for an integral number, Double for another number, String, Boolean,
     * JsonObject or JsonArray; null when absent or JSON null.
     */
    public Object get(String key) {
        return JmmJsonHelper.toValue(json.get(key));
    }

    /**
     * A string as it is, a number or boolean as its text; null when absent, null, an object or an
     * array.
     */
    public String getString(String key) {
        return JmmJsonHelper.toText(json.get(key));
    }

    /**
     * Null when absent; throws when the value is not a number.
     */
    public Integer getInt(String key) {
        return JmmJsonHelper.toInt(json.get(key), "\"" + key + "\"");
    }

    /**
     * Null when absent; throws when the value is not a number.
     */
    public Float getNumber(String key) {
        return JmmJsonHelper.toFloat(json.get(key), "\"" + key + "\"");
    }

    /**
     * Null when absent; throws when the value is not a boolean.
     */
    public Boolean getBoolean(String key) {
        return JmmJsonHelper.toBoolean(json.get(key), "\"" + key + "\"");
    }

    /**
     * Null when absent or not an array.
     */
    public JsonArray getArray(String key) {
        JsonElement value = json.get(key);
        return value != null && value.isJsonArray() ? new JsonArray(value.getAsJsonArray()) : null;
    }

    /**
     * The array with each element read as the given type: Integer, Float, Boolean and String as
     * their getters do, any other type as the raw value of get (Number, JsonObject, ...), which
     * must be of that type. Null when absent or not an array.
     */
    public <T> JsonTypedArray<T> getArray(String key, Class<T> type) {
        JsonArray array = getArray(key);
        if (array == null) {
            return null;
        }
        List<T> items = new ArrayList<>(array.length());
        for (int i = 0; i < array.length(); i++) {
            items.add(array.get(i, type));
        }
        return new JsonTypedArray<>(items);
    }

    /**
     * Null when absent or not an object.
     */
    public JsonObject getObject(String key) {
        JsonElement value = json.get(key);
        return value != null && value.isJsonObject() ? new JsonObject(value.getAsJsonObject()) : null;
    }
}
