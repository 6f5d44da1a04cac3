/*
 * Builds the HTTP user-agent string on first request from fixed tokens, the Android release and
 * the app version name, then reuses it.
 */
package com.velretix.project.util;

import android.os.Build;

import com.velretix.project.base.BaseApplication;

import java.util.Locale;

public final class HttpUtils {
	public static final String sDeviceId = "Sinanewsdid"; //设备ID
    public static final String sPosttKey = "Postt";
    
    private static String USER_AGENT = null;
    public static String getUserAgent() {
        // Checked again inside the class lock so that the string is formatted once.
        if (USER_AGENT == null) {
            synchronized (HttpUtils.class) {
                if (USER_AGENT == null) {
                    USER_AGENT = String.format(Locale.getDefault(),
                            "%s %s %s/%s", "Legou", "android", Build.VERSION.RELEASE,
                            BaseApplication.getVersionName());
                }
            }
        }
        return USER_AGENT;
    }
}
