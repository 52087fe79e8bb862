// Stand-in for the maker's autotest tree: named nodes, readable from and written as JSON text.
package com.bralevo.jmnode.nodes.basic;

import com.bralevo.jmnode.JMNode;
import com.bralevo.jmnode.nodes.JMObject;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.util.LinkedHashMap;
import java.util.Map;

public class JMBasicObject implements JMObject<JMNode> {

    private final Map<String, JMNode> members = new LinkedHashMap<>();

    private JMBasicObject() {
    }

    /** An object with one member. */
    public JMBasicObject(String key, JMNode value) {
        members.put(key, value);
    }

    /**
     * Reads a JSON object text (an autotest request) into nodes: objects become JMBasicObject,
     * arrays JMBasicArray, strings JMText, numbers and booleans value nodes kept as their JSON
     * text, and null a missing value. Throws IllegalArgumentException when the text is not a JSON
     * object.
     */
    public static JMBasicObject parse(String json) {
        JsonElement root = com.google.gson.JsonParser.parseString(json);
        if (!root.isJsonObject()) {
            throw new IllegalArgumentException("Not a JSON object: " + json);
        }
        return (JMBasicObject) toNode(root);
    }

    private static JMNode toNode(JsonElement element) {
        if (element.isJsonObject()) {
            JMBasicObject object = new JMBasicObject();
            for (Map.Entry<String, JsonElement> member : element.getAsJsonObject().entrySet()) {
                object.members.put(member.getKey(), toNode(member.getValue()));
            }
            return object;
        }
        if (element.isJsonArray()) {
            JMBasicArray array = new JMBasicArray();
            for (JsonElement item : element.getAsJsonArray()) {
                array.add(toNode(item));
            }
            return array;
        }
        if (element.isJsonNull()) {
            return null;
        }
        JsonPrimitive primitive = element.getAsJsonPrimitive();
        return primitive.isString() ? new JMText(primitive.getAsString()) : new JMValue(primitive.toString());
    }

    @Override
    public Integer getInt(String key) {
        JMNode node = members.get(key);
        String number;
        if (node == null) {
            return null;
        } else if (node instanceof JMValue) {
            number = ((JMValue) node).json;
        } else if (node instanceof JMText && ((JMText) node).text != null) {
            number = ((JMText) node).text.trim();
        } else {
            throw new IllegalArgumentException("\"" + key + "\" is not a number: " + node);
        }
        try {
            return new BigDecimal(number).intValueExact();
        } catch (ArithmeticException | NumberFormatException e) {
            throw new IllegalArgumentException("\"" + key + "\" is not a whole number: " + node);
        }
    }

    /** The members as a JSON object in the order they were added, e.g. {"result":"ok"}. */
    @Override
    public String toString() {
        StringBuilder json = new StringBuilder("{");
        for (Map.Entry<String, JMNode> member : members.entrySet()) {
            if (json.length() > 1) {
                json.append(',');
            }
            json.append(new JsonPrimitive(member.getKey())).append(':').append(member.getValue());
        }
        return json.append('}').toString();
    }
}
