/*
 * An LruCache keyed by url whose limit and entry sizes are both in bytes. The least recently used
 * pictures are dropped once the pixel bytes held exceed the limit.
 */
package com.calmeto.smartclient.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * Downloaded images kept in memory by url, an eighth of the app's memory at most.
 */
public class ImageMemoryCache {
    private final LruCache<String, Bitmap> cache;

    public ImageMemoryCache(Context context) {
        int mb = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryClass();
        // getMemoryClass is in megabytes: 256 gives 33554432 bytes, which is 32 MB.
        cache = new LruCache<String, Bitmap>(mb * 1024 * 1024 / 8) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                return value.getByteCount();
            }
        };
    }

    public Bitmap getBitmapFromCache(String url) {
        return cache.get(url);
    }

    public void addBitmapToCache(String url, Bitmap bitmap) {
        cache.put(url, bitmap);
    }
}
