/*
 * Lazily builds one RequestQueue and one ImageLoader on top of it, and hands both out; ApiManager
 * enqueues its requests on this same queue.
 */
package com.velretix.project.base.volley1;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BitmapCache;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.velretix.project.base.BaseApplication;

/**
 * The app's one Volley RequestQueue, for API requests and for NetworkImageView images.
 */
public class VolleyHelper {

    private static VolleyHelper sInstance;
    private final RequestQueue mRequestQueue;
    private final ImageLoader mImageLoader;

    private VolleyHelper() {
        mRequestQueue = Volley.newRequestQueue(BaseApplication.getAppContext());
        // Decoded bitmaps are kept in a BitmapCache sized by BaseApplication.getMemoryCacheSize,
        // and image fetches share the API queue's threads.
        mImageLoader = new ImageLoader(mRequestQueue, new BitmapCache(BaseApplication.getMemoryCacheSize()));
    }

    /**
     * Callable once BaseApplication.onCreate has run.
     */
    public static synchronized VolleyHelper getInstance() {
        // Runs under the class lock, so two first callers still get the same queue.
        if (sInstance == null) {
            sInstance = new VolleyHelper();
        }
        return sInstance;
    }

    public RequestQueue getRequestQueue() {
        return mRequestQueue;
    }

    public ImageLoader getImageLoader() {
        return mImageLoader;
    }
}
