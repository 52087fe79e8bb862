// Stand-in for the maker's jmm JSON helper: colors, and the conversions of JSON values the jmm readers share.
package com.bralevo.ngm.core.jmm.impl;

import com.bralevo.ngm.core.jmm.json.JsonArray;
import com.bralevo.ngm.core.jmm.json.JsonObject;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;

public final class JmmJsonHelper {

    private JmmJsonHelper() {
    }

    /**
     * "#rrggbb" gives an opaque ARGB value, "#aarrggbb" the value as written; the "#" may be
     * left out. For example, "#ff0000" gives 0xffff0000.
     */
    public static Integer parseColor(String color) {
        if (color == null) {
            throw new IllegalArgumentException("Color is null");
        }
        String hex = color.trim();
        if (hex.startsWith("#")) {
            hex = hex.substring(1);
        }
        if (hex.length() != 6 && hex.length() != 8) {
            throw new IllegalArgumentException("Color must be #rrggbb or #aarrggbb: \"" + color + "\"");
        }
        long value;
        try {
            value = Long.parseLong(hex, 16);
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException("Color must be #rrggbb or #aarrggbb: \"" + color + "\"");
        }
        if (hex.length() == 6) {
            value |= 0xff000000L;
        }
        return (int) value;
    }

    /**
     * The raw value of a JSON element: Integer for an integral number that fits an int (Long
     * beyond), Double for any other number, String, Boolean, JsonObject, JsonArray, or null for
     * JSON null or no element. Equal numbers give equal objects, so 1 and 1.0 both give Integer 1.
     */
    public static Object toValue(JsonElement element) {
        if (element == null || element.isJsonNull()) {
            return null;
        }
        if (element.isJsonObject()) {
            return new JsonObject(element.getAsJsonObject());
        }
        if (element.isJsonArray()) {
            return new JsonArray(element.getAsJsonArray());
        }
        JsonPrimitive primitive = element.getAsJsonPrimitive();
        if (primitive.isBoolean()) {
            return primitive.getAsBoolean();
        }
        if (primitive.isString()) {
            return primitive.getAsString();
        }
        BigDecimal number = primitive.getAsBigDecimal();
        if (number.signum() == 0 || number.stripTrailingZeros().scale() <= 0) {
            try {
                long integral = number.longValueExact();
                if (integral >= Integer.MIN_VALUE && integral <= Integer.MAX_VALUE) {
                    return (int) integral;
                }
                return integral;
            } catch (ArithmeticException tooBig) {
                return number.doubleValue();
            }
        }
        return number.doubleValue();
    }

    /**
     * A number, or a string holding a number, as an Integer (a fraction is cut off); null for
     * JSON null or no element. Anything else throws.
     */
    public static Integer toInt(JsonElement element, String what) {
        BigDecimal number = toDecimal(element, what);
        return number == null ? null : number.intValue();
    }

    /**
     * Like {@link #toInt} but as a Float.
     */
    public static Float toFloat(JsonElement element, String what) {
        BigDecimal number = toDecimal(element, what);
        return number == null ? null : number.floatValue();
    }

    /**
     * A boolean, or the string "true" or "false"; null for JSON null or no element. Anything
     * else throws.
     */
    public static Boolean toBoolean(JsonElement element, String what) {
        if (element == null || element.isJsonNull()) {
            return null;
        }
        if (element.isJsonPrimitive()) {
            JsonPrimitive primitive = element.getAsJsonPrimitive();
            if (primitive.isBoolean()) {
                return primitive.getAsBoolean();
            }
            if (primitive.isString()) {
                String text = primitive.getAsString().trim();
                if ("true".equalsIgnoreCase(text) || "false".equalsIgnoreCase(text)) {
                    return Boolean.valueOf(text);
                }
            }
        }
        throw new IllegalStateException(what + " is not a boolean: " + element);
    }

    /**
     * A string as it is, a number or boolean as its JSON text (10 gives "10"); null for JSON
     * null, no element, an object or an array.
     */
    public static String toText(JsonElement element) {
        if (element == null || !element.isJsonPrimitive()) {
            return null;
        }
        return element.getAsJsonPrimitive().getAsString();
    }

    private static BigDecimal toDecimal(JsonElement element, String what) {
        if (element == null || element.isJsonNull()) {
            return null;
        }
        if (element.isJsonPrimitive()) {
            JsonPrimitive primitive = element.getAsJsonPrimitive();
            if (primitive.isNumber()) {
                return primitive.getAsBigDecimal();
            }
            if (primitive.isString()) {
                try {
                    return new BigDecimal(primitive.getAsString().trim());
                } catch (NumberFormatException e) {
                    // reported below
                }
            }
        }
        throw new IllegalStateException(what + " is not a number: " + element);
    }
}
