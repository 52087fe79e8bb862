// Stand-in for the maker's utilities: reads the members of a parsed JSON object (a gson tree).
package com.bralevo.utils.json;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;

/**
 * A missing key and a JSON null read the same: null from every getter that returns an object;
 * getDouble, which returns a primitive, throws instead. Numbers are read as gson reads them: a
 * number written as a string ("5") is read as that number, and getInteger cuts a fraction off
 * (2.9 gives 2).
 */
public class JsonObject {

    private static final Gson GSON = new Gson();

    private final com.google.gson.JsonObject object;

    JsonObject(com.google.gson.JsonObject object) {
        this.object = object;
    }

    /** A string as it is, a number or boolean as its JSON text, an object or array as JSON text. */
    public String getString(String key) {
        JsonElement element = get(key);
        if (element == null) {
            return null;
        }
        return element.isJsonPrimitive() ? element.getAsString() : element.toString();
    }

    /** A JSON boolean as it is; otherwise the text "true" (any case) gives true and any other text false. */
    public Boolean getBoolean(String key) {
        JsonElement element = get(key);
        return element == null ? null : element.getAsBoolean();
    }

    public Integer getInteger(String key) {
        JsonElement element = get(key);
        return element == null ? null : element.getAsInt();
    }

    /** Throws IllegalArgumentException when the key is missing or null. */
    public double getDouble(String key) {
        JsonElement element = get(key);
        if (element == null) {
            throw new IllegalArgumentException("No number under \"" + key + "\"");
        }
        return element.getAsDouble();
    }

    /**
     * The array's elements each read as the given type by gson (a JSON null element gives null);
     * null when the key is missing. Throws IllegalStateException when the value is not an array.
     */
    public <T> List<T> getArray(String key, Class<T> type) {
        JsonElement element = get(key);
        if (element == null) {
            return null;
        }
        if (!element.isJsonArray()) {
            throw new IllegalStateException("\"" + key + "\" is not an array: " + element);
        }
        JsonArray array = element.getAsJsonArray();
        List<T> result = new ArrayList<>(array.size());
        for (JsonElement item : array) {
            result.add(GSON.fromJson(item, type));
        }
        return result;
    }

    private JsonElement get(String key) {
        JsonElement element = object.get(key);
        return element == null || element.isJsonNull() ? null : element;
    }
}
