package com.velretix.project.util;

import android.content.Context;

public class ApplicationContextHelper {
    private static Context sContext;

    public static void setContext(Context context) {
        sContext = context.getApplicationContext();
    }

    /**
     * Before BaseApplication.onCreate sets it, falls back to the process's Application, which is
     * already attached by then.
     */
    public static Context getContext() {
        if (sContext == null) {
            try {
                sContext = (Context) Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return sContext;
    }
}
