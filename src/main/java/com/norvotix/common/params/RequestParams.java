/*
 * Gathers request parameters into an insertion-ordered map: the four typed put methods only narrow
 * the value type and all pass through the private put, and getParams returns the live map, so
 * edits made through it are seen by later puts and by toString.
 */
package com.norvotix.common.params;

import java.util.LinkedHashMap;
import java.util.Map;

public class RequestParams {

    private Map<String, Object> params = new LinkedHashMap<>();

    private void put(String key, Object value) {
        if (params == null) {
            params = new LinkedHashMap<>();
        }
        // A repeated key replaces its value but keeps the position of its first insertion.
        params.put(key, value);
    }

    public void putInteger(String key, Integer value) {
        put(key, value);
    }

    public void putLong(String key, Long value) {
        put(key, value);
    }

    public void putObject(String key, Object value) {
        put(key, value);
    }

    public void putString(String key, String value) {
        put(key, value);
    }

    public Map<String, Object> getParams() {
        if (params == null) {
            params = new LinkedHashMap<>();
        }
        return params;
    }

    @Override
    public String toString() {
        StringBuilder data = new StringBuilder();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            // Each entry ends with a tab, so keys a=1 and b=x give "a:1\tb:x\t", trailing tab
            // included.
            data.append(entry.getKey()).append(":").append(entry.getValue()).append("\t");
        }
        return data.toString();
    }
}
