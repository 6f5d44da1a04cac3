package com.velretix.project.util;

import android.content.Context;

import java.io.File;
import java.util.Locale;

public class DataCleanManager {

    /**
     * Deletes everything under the app's internal cache dir (/data/data/pkg/cache), keeping the
     * dir itself.
     */
    public static void cleanInternalCache(Context context) {
        deleteContents(context.getCacheDir());
    }

    /**
     * Deletes everything under the app's external cache dir, keeping the dir itself.
     */
    public static void cleanExternalCache(Context context) {
        deleteContents(context.getExternalCacheDir());
    }

    /**
     * Total size of the files under dir in megabytes, e.g. "1.50M".
     */
    public static String getCacheSize(File dir) {
        return String.format(Locale.US, "%.2fM", getFolderSize(dir) / 1024.0 / 1024.0);
    }

    private static long getFolderSize(File file) {
        File[] children = file.listFiles();
        if (children == null) {
            return file.length();
        }
        long size = 0;
        for (File child : children) {
            size += getFolderSize(child);
        }
        return size;
    }

    private static void deleteContents(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            deleteContents(child);
            child.delete();
        }
    }
}
