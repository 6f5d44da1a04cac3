package com.velretix.project.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's "EM_SPF" preferences (the file BaseApplication's DataKeeper uses), opened through the
 * application context on each call.
 */
public class SharedPreferenceUtils {
    private static final String SPF_NAME = "EM_SPF";

    private static SharedPreferences getPrefs() {
        return ApplicationContextHelper.getContext().getSharedPreferences(SPF_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(String key, String defValue) {
        return getPrefs().getString(key, defValue);
    }

    public static void putString(String key, String value) {
        getPrefs().edit().putString(key, value).apply();
    }
}
