// Stand-in for the maker's jmm JSON array: a read view of a JSON array, held by gson; iterates its objects.
package com.bralevo.ngm.core.jmm.json;

import com.bralevo.ngm.core.jmm.impl.JmmJsonHelper;
import com.google.gson.JsonElement;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class JsonArray implements Iterable<JsonObject> {

    private final com.google.gson.JsonArray json;

    public JsonArray(com.google.gson.JsonArray json) {
        this.json = json != null ? json : new com.google.gson.JsonArray();
    }

    public int length() {
        return json.size();
    }

    /**
     * Null for a JSON null; throws when the element is not a number.
     */
    public Integer getInt(int index) {
        return JmmJsonHelper.toInt(json.get(index), "Element " + index);
    }

    /**
     * A string as it is, a number or boolean as its text (10 gives "10"); null for a JSON null, an
     * object or an array.
     */
    public String getString(int index) {
        return JmmJsonHelper.toText(json.get(index));
    }

    /**
     * Null when the element is not an object.
     */
    public JsonObject getObject(int index) {
        JsonElement element = json.get(index);
        return element.isJsonObject() ? new JsonObject(element.getAsJsonObject()) : null;
    }

    /**
     * Null when the element is not an array.
     */
    public JsonArray getArray(int index) {
        JsonElement element = json.get(index);
        return element.isJsonArray() ? new JsonArray(element.getAsJsonArray()) : null;
    }

    /**
     * The elements must be objects: any other element throws when it is reached.
     */
    @Override
    public Iterator<JsonObject> iterator() {
        return new Iterator<JsonObject>() {
            private int next;

            @Override
            public boolean hasNext() {
                return next < json.size();
            }

            @Override
            public JsonObject next() {
                if (!hasNext()) {
                    throw new NoSuchElementException();
                }
                JsonElement element = json.get(next++);
                if (!element.isJsonObject()) {
                    throw new IllegalStateException("Element " + (next - 1) + " is not an object: " + element);
                }
                return new JsonObject(element.getAsJsonObject());
            }

            @Override
            public void remove() {
                throw new UnsupportedOperationException();
            }
        };
    }

    <T> T get(int index, Class<T> type) {
        JsonElement element = json.get(index);
        String what = "Element " + index;
        Object value;
        if (type == Integer.class) {
            value = JmmJsonHelper.toInt(element, what);
        } else if (type == Float.class) {
            value = JmmJsonHelper.toFloat(element, what);
        } else if (type == Boolean.class) {
            value = JmmJsonHelper.toBoolean(element, what);
        } else if (type == String.class) {
            value = JmmJsonHelper.toText(element);
        } else {
            value = JmmJsonHelper.toValue(element);
        }
        if (value != null && !type.isInstance(value)) {
            throw new IllegalStateException(what + " is not a " + type.getSimpleName() + ": " + element);
        }
        return type.cast(value);
    }
}
