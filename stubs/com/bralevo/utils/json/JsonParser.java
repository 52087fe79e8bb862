// Stand-in for the maker's utilities: parses JSON text (by gson) for reading as a JsonObject.
package com.bralevo.utils.json;

import com.google.gson.JsonElement;

public class JsonParser {

    private final JsonElement root;

    /** Parses the text at once; text that is not JSON throws gson's JsonSyntaxException. */
    public JsonParser(String json) {
        root = com.google.gson.JsonParser.parseString(json);
    }

    /** The parsed object; throws IllegalStateException when the text is not a JSON object. */
    public JsonObject getObject() {
        if (!root.isJsonObject()) {
            throw new IllegalStateException("JSON text is not an object: " + root);
        }
        return new JsonObject(root.getAsJsonObject());
    }
}
