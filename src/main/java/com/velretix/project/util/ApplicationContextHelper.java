/*
 * Keeps the application context in a static field; getContext returns null until setContext runs.
 */
package com.velretix.project.util;

import android.content.Context;

public class ApplicationContextHelper {
    private static Context sContext;

    public static void setContext(Context context) {
        sContext = context.getApplicationContext();
    }

    public static Context getContext() {
        return sContext;
    }
}
