package com.velretix.project.util;

import android.view.View;

import com.velretix.project.ui.view.ViewBinder;

public class ReleaseViewResourceHelper {

    /**
     * Called for rows moved to the list's scrap heap; rows that are ViewBinders drop their
     * resources.
     */
    public static void onReleaseResource(View view) {
        if (view instanceof ViewBinder) {
            ((ViewBinder) view).onReleaseResource();
        }
    }
}
