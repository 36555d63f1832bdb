/*
 * Turns the text of one JSON object into an Android Bundle, one entry per top-level key; text that
 * is not a JSON object throws JSONException.
 */
package org.kashrummy.util;

import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

public class BundleUtils {
    /**
     * Strings, whole numbers, decimals and booleans keep their kind; any other value is put as its
     * JSON text.
     */
    public static Bundle fromJson(String json) throws JSONException {
        JSONObject object = new JSONObject(json);
        Bundle bundle = new Bundle();
        Iterator<String> keys = object.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Object value = object.get(key);
            // JSONObject gives Integer for whole numbers that fit an int and Long for larger ones,
            // so {"a":3,"b":5000000000} gives putInt for a and putLong for b.
            if (value instanceof Integer) {
                bundle.putInt(key, (Integer) value);
            } else if (value instanceof Long) {
                bundle.putLong(key, (Long) value);
            } else if (value instanceof Number) {
                // Remaining numbers, such as 1.5, go in as doubles.
                bundle.putDouble(key, ((Number) value).doubleValue());
            } else if (value instanceof Boolean) {
                bundle.putBoolean(key, (Boolean) value);
            } else {
                // Nested objects and arrays go in as their JSON text, such as [1,2], and a JSON
                // null as the text null.
                bundle.putString(key, value.toString());
            }
        }
        return bundle;
    }
}
