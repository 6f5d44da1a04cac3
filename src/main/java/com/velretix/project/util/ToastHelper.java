package com.velretix.project.util;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Short toasts from anywhere, through the application context.
 */
public class ToastHelper {

    public static void showToast(final CharSequence text) {
        // a toast needs the main thread: calls from worker threads are handed to it
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(() -> showToast(text));
            return;
        }
        Toast.makeText(ApplicationContextHelper.getContext(), text, Toast.LENGTH_SHORT).show();
    }
}
