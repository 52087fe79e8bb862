// Stand-in for the maker's utilities: keeps string items in memory for the run.
package com.bralevo.utils.storage;

import java.util.HashMap;
import java.util.Map;

public class Storage {

    private final Map<String, String> items = new HashMap<>();

    /** The stored value, or null when nothing is stored under the key. */
    public String getItem(String key) {
        return items.get(key);
    }

    /** Stores the value under the key; a null value removes the item. */
    public void setItem(String key, String value) {
        if (value == null) {
            items.remove(key);
        } else {
            items.put(key, value);
        }
    }
}
