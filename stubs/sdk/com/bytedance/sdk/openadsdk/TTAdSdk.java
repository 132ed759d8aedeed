/* Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk): init and the shared TTAdManager. init reports success (posted on the main thread). */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class TTAdSdk {

    private static final TTAdManager adManager = new TTAdManager();
    private static volatile boolean initSuccess;

    private TTAdSdk() {
    }

    public static void init(Context context, TTAdConfig config, final InitCallback callback) {
        initSuccess = true;
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.success();
                }
            });
        }
    }

    public static boolean isInitSuccess() {
        return initSuccess;
    }

    public static TTAdManager getAdManager() {
        return adManager;
    }

    public interface InitCallback {

        void success();

        void fail(int code, String message);
    }
}
