/*
 * Holds one process-wide in-memory bitmap cache for comment pictures. The cache is created lazily
 * through getsInstance and is read or written by string key.
 */
package com.velretix.project.util;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.android.volley.toolbox.BitmapCache;

/**
 * 缓存管理器
 *
 */
public class CacheManager {
    private static CacheManager sInstance;
    private BitmapCache mBitmapCache;

    public static CacheManager getsInstance(){
        return getsInstance(false);
    }
    /**
     * Both overloads return the same shared instance, whatever the flag's value.
     */
    public static CacheManager getsInstance(boolean isLite){
        if(sInstance!=null){
            return  sInstance;
        }
        synchronized (CacheManager.class){
            if(sInstance!=null){
                return  sInstance;
            }
            sInstance =new CacheManager();
        }
        return sInstance;
    }
    /**
     * Capacity comes from UploadUtil.MEMORY_MAX_SIZE_FOR_PICTURE and stays fixed for the life of
     * the process.
     */
    private CacheManager(){
        mBitmapCache = new BitmapCache(UploadUtil.MEMORY_MAX_SIZE_FOR_PICTURE);
    }

    public void putCommentPictureCache(String key,Bitmap bitmap){
        // Empty or null keys and null bitmaps are dropped silently rather than stored.
        if(TextUtils.isEmpty(key) || bitmap == null || mBitmapCache == null){
            return;
        }
        mBitmapCache.putBitmap(key,bitmap);
    }
    public Bitmap getCommentPictureCache(String key){
        if(mBitmapCache != null) {
            return mBitmapCache.getBitmap(key);
        }else {
            return null;
        }
    }
}
