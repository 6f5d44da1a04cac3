/*
 * Serializes any object to JSON through one shared, reused Gson instance.
 */
package com.velretix.project.util;

import com.google.gson.Gson;

public class GsonHelper {
    private static final Gson GSON = new Gson();

    public static String toString(Object object) {
        return GSON.toJson(object);
    }
}
