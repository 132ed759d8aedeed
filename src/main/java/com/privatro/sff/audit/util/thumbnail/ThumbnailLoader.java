/*
 * load tags the view with the path and shows a cached bitmap at once. Otherwise it clears the view
 * and queues work on a two-thread pool; the worker caches the result and posts it back, and the
 * tag check drops results for views now showing another path. setHelper must be called before any
 * uncached load. cancelAll shuts the pool down for good, so the executor rejects later uncached
 * loads.
 */
package com.privatro.sff.audit.util.thumbnail;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.privatro.sff.audit.util.cache.ImageCacheManager;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 在后台取视频缩略图，放进内存缓存，再在主线程显示；ImageView 已被复用到别的路径时不显示。
 */
public class ThumbnailLoader {
    private final ExecutorService executor = Executors.newFixedThreadPool(2);
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private ThumbnailHelper helper;

    public void setHelper(ThumbnailHelper helper) {
        this.helper = helper;
    }

    public void load(String path, ImageView view) {
        view.setTag(path);
        Bitmap cached = ImageCacheManager.get(path);
        if (cached != null) {
            view.setImageBitmap(cached);
            return;
        }
        view.setImageDrawable(null);
        executor.execute(() -> {
            Bitmap bitmap = helper.createThumbnail(path);
            // A null frame leaves the view empty and is not cached, so a later load tries again.
            if (bitmap == null) {
                return;
            }
            ImageCacheManager.put(path, bitmap);
            mainHandler.post(() -> {
                if (path.equals(view.getTag())) {
                    view.setImageBitmap(bitmap);
                }
            });
        });
    }

    public void cancelAll() {
        executor.shutdownNow();
        mainHandler.removeCallbacksAndMessages(null);
    }
}
