// Stand-in for the maker's utilities: builds JSON text (by gson) with fluent calls.
package com.bralevo.utils.json;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * object() opens an object, value and array add named members to it, end() closes it, and write()
 * gives its JSON text, e.g. {@code new JsonSerializer().object().value("wheel", 2).end().write()}
 * gives {"wheel":2}. A member written twice keeps the last value.
 */
public class JsonSerializer {

    private JsonObject object;
    private boolean open;

    /** Throws IllegalStateException when an object was opened already. */
    public JsonSerializer object() {
        if (object != null) {
            throw new IllegalStateException("The JSON object was opened already");
        }
        object = new JsonObject();
        open = true;
        return this;
    }

    public JsonSerializer value(String name, int value) {
        current().addProperty(name, value);
        return this;
    }

    /** A null element is written as null. */
    public JsonSerializer array(String name, List<Integer> values) {
        JsonArray array = new JsonArray();
        for (Integer value : values) {
            array.add(value);
        }
        current().add(name, array);
        return this;
    }

    public JsonSerializer end() {
        current();
        open = false;
        return this;
    }

    /** The JSON text of the object, or "null" when none was opened. */
    public String write() {
        return object == null ? "null" : object.toString();
    }

    private JsonObject current() {
        if (!open) {
            throw new IllegalStateException("No JSON object is open");
        }
        return object;
    }
}
