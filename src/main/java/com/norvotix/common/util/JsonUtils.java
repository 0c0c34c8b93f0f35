/*
 * Wraps Gson and JsonParser for reading JSON text: parseJsonElement turns any failure into null
 * and isJsonObjectString builds on it to vet input for getString, while getInt and parseJsonObject
 * let parse errors propagate. parseList converts an array in two passes, first to JsonObject
 * elements and then each to the target class, and toJson returns "{}" text when
 * CheckUtil.isNotNull rejects the object.
 */
package com.norvotix.common.util;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class JsonUtils {

    public static int getInt(String jsonObjectStr, String key) {
        JsonObject jsonObject = parseJsonObject(jsonObjectStr);
        // Empty input parses to an empty object, so an empty string or a missing key both give 0;
        // for text {"a":5} and key "a" the result is 5.
        JsonElement jsonElement = jsonObject.get(key);
        if (jsonElement == null) {
            return 0;
        }
        return jsonElement.getAsInt();
    }

    /**
     * 字符串 --> JsonElement
     */
    private static JsonElement parseJsonElement(String jsonString) {
        if (!CheckUtil.isNotEmptyString(jsonString)) {
            return null;
        }
        try {
            JsonParser jsonParser = new JsonParser();
            return jsonParser.parse(jsonString);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 字符串 --> JsonObject （只能是json对象时，可以用此方法）
     */
    public static JsonObject parseJsonObject(String jsonObjectStr) {
        if (TextUtils.isEmpty(jsonObjectStr)) {
            return new JsonObject();
        } else {
            JsonParser jsonParser = new JsonParser();
            // Non-empty text must be a JSON object: malformed text makes JsonParser throw, and an
            // array or primitive makes getAsJsonObject throw.
            return jsonParser.parse(jsonObjectStr).getAsJsonObject();
        }
    }

    /**
     * 转换成List<T>
     */
    public static <T> List<T> parseList(String results, Class<T> cls) {
        if (!CheckUtil.isNotEmptyString(results)) {
            return new ArrayList<>();
        }
        List<T> list = null;
        try {
            // The list exists before parsing, so a syntax error returns the elements added so far
            // and never null.
            list = new ArrayList<>();
            Type type = new TypeToken<ArrayList<JsonObject>>() {
            }.getType();
            List<JsonObject> jsonObjects = new Gson().fromJson(results, type);
            if (CheckUtil.isCollectionNotEmpty(jsonObjects)) {
                for (JsonObject jsonObject : jsonObjects) {
                    list.add(new Gson().fromJson(jsonObject, cls));
                }
            }
        } catch (JsonSyntaxException ex) {
            ex.printStackTrace();
        }
        return list;
    }

    /**
     * 字符串 --> 对象
     */
    public static <T> T parseObject(String objectStr, Class<T> cls) {
        Gson gson = new Gson();
        return gson.fromJson(objectStr, cls);
    }

    /**
     * 获取字符串
     */
    public static String getString(String jsonObjectStr, String key) {
        String result = "";
        // The string is parsed once here to check that it is an object and again below, so
        // non-object or malformed text returns "" instead of throwing.
        if (!isJsonObjectString(jsonObjectStr)) {
            return result;
        }
        JsonObject jsonObject = parseJsonObject(jsonObjectStr);
        JsonElement jsonElement = jsonObject.get(key);
        if (jsonElement == null) {
            return result;
        }
        // Nested objects and arrays come back as their JSON text, while primitives use
        // getAsString, so {"n":12} with key n gives "12".
        if (jsonElement.isJsonObject()) {
            result = jsonElement.getAsJsonObject().toString();
        } else if (jsonElement.isJsonArray()) {
            result = jsonElement.getAsJsonArray().toString();
        } else {
            result = jsonElement.getAsString();
        }
        return result;
    }

    /**
     * 是否是JsonObject字符串
     */
    public static boolean isJsonObjectString(String jsonObjectStr) {
        JsonElement jsonElement = parseJsonElement(jsonObjectStr);
        if (jsonElement == null) {
            return false;
        }
        return jsonElement.isJsonObject();
    }

    public static String toJson(Object object) {
        if (CheckUtil.isNotNull(object)) {
            Gson gson = new Gson();
            return gson.toJson(object);
        } else {
            return "{}";
        }
    }
}
