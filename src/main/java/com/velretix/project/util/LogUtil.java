package com.velretix.project.util;

import android.text.TextUtils;
import android.util.Log;

public class LogUtil {
    private static final String TAG = "EM";

    public static void d(String msg, Object... args) {
        Log.d(TAG, format(msg, args));
    }

    public static void i(String msg, Object... args) {
        Log.i(TAG, format(msg, args));
    }

    public static void e(String msg, Object... args) {
        Log.e(TAG, format(msg, args));
    }

    /**
     * ("%s", x) fills the format; a first argument without '%' (a tag, as in ("zhl", msg)) is
     * joined with the rest.
     */
    private static String format(String msg, Object... args) {
        if (args.length == 0) {
            return msg;
        }
        if (msg.contains("%")) {
            return String.format(msg, args);
        }
        return msg + " " + TextUtils.join(" ", args);
    }
}
