/*
 * Central JSON mapping for stored beans. One Gson instance is shared, since Gson is thread-safe.
 */
package com.fenrofen.sdk.utils;

import com.google.gson.Gson;

/** JSON (de)serialisation through one shared Gson. */
public class GsonUtil {
    private static final Gson GSON = new Gson();

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        // Throws JsonSyntaxException for malformed input.
        return GSON.fromJson(json, clazz);
    }
}
