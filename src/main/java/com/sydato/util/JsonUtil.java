package com.sydato.util;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Reads optional members of a JSON object: a missing or null member gives null.
 */
public class JsonUtil {

    public static String getAsString(JsonObject object, String name) {
        JsonElement element = object.get(name);
        return element == null || element.isJsonNull() ? null : element.getAsString();
    }

    public static Double getAsDouble(JsonObject object, String name) {
        JsonElement element = object.get(name);
        return element == null || element.isJsonNull() ? null : element.getAsDouble();
    }
}
