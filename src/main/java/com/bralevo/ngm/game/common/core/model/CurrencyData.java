/*
 * Holds currency codes and their signs as two parallel arrays, and converts between those arrays
 * and a code-to-sign map.
 */
package com.bralevo.ngm.game.common.core.model;

import java.util.HashMap;
import java.util.Map;

public class CurrencyData {

    private String[] codes;
    private String[] signs;

    public String[] getCodes() {
        return codes;
    }

    public void setCodes(String[] codes) {
        this.codes = codes;
    }

    public String[] getSigns() {
        return signs;
    }

    public void setSigns(String[] signs) {
        this.signs = signs;
    }

    public Map<String, String> getMap() {
        Map<String, String> result;
        // A map is built only when both arrays exist, are non-empty and have equal length.
        // Otherwise an empty map is returned; for example, 2 codes with 1 sign yield {}. A code
        // that repeats keeps the sign of its last index.
        if ((codes != null) && (signs != null) && (codes.length == signs.length) && (codes.length != 0)) {
            result = new HashMap<String, String>(codes.length);
            for (int ii = 0; ii < codes.length; ii++) {
                result.put(codes[ii], signs[ii]);
            }
        } else {
            result = new HashMap<String, String>();
        }
        return result;
    }

    public void setMap(Map<String, String>map) {
        // A null map leaves the current arrays untouched. Otherwise both arrays are replaced and
        // filled in the map's key iteration order, so index jj pairs each code with its sign.
        if (map != null) {
            codes = new String[map.size()];
            signs = new String[map.size()];
            int jj = 0;
            for (String key : map.keySet()) {
                codes[jj] = key;
                signs[jj] = map.get(key);
                jj++;
            }
        }
    }

}
