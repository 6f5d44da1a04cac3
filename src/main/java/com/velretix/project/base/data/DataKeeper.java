package com.velretix.project.base.data;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's key/value store: one SharedPreferences file, named by BaseApplication ("EM_SPF").
 */
public class DataKeeper {

    private final SharedPreferences mPrefs;

    public DataKeeper(Context context, String name) {
        mPrefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }
}
