/*
 * Keeps a process-wide LRU map from path to Bitmap, capped at 8 MiB of pixel bytes because sizeOf
 * counts getByteCount. For example, a 512x384 ARGB_8888 thumbnail counts 786,432 bytes, so about
 * ten fit.
 */
package com.privatro.sff.audit.util.cache;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * 视频缩略图的内存缓存（按文件路径）。
 */
public class ImageCacheManager {
    private static final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(8 * 1024 * 1024) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };

    public static Bitmap get(String path) {
        return cache.get(path);
    }

    public static void put(String path, Bitmap bitmap) {
        cache.put(path, bitmap);
    }

    public static void clear() {
        cache.evictAll();
    }
}
