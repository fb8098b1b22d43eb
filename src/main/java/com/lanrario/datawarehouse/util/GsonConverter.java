package com.lanrario.datawarehouse.util;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * One shared Gson for the event pipeline's JSON text (event attributes, user snapshots).
 */
public class GsonConverter {
    private static final Gson GSON = new Gson();

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    /**
     * Throws com.google.gson.JsonSyntaxException when the text is not valid JSON; null text gives
     * null.
     */
    public static <T> T fromJson(String json, Class<T> clazz) {
        return GSON.fromJson(json, clazz);
    }

    public static JsonElement toJsonTree(Object object) {
        return GSON.toJsonTree(object);
    }

    public static JsonObject getAsJsonObject(Object object) {
        return GSON.toJsonTree(object).getAsJsonObject();
    }
}
