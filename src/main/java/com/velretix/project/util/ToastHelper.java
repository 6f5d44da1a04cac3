package com.velretix.project.util;

import android.widget.Toast;

/**
 * Short toasts from anywhere, through the application context.
 */
public class ToastHelper {

    public static void showToast(CharSequence text) {
        Toast.makeText(ApplicationContextHelper.getContext(), text, Toast.LENGTH_SHORT).show();
    }
}
