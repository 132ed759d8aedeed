/* Stand-in for the GroMore ad mediation SDK (com.bytedance.msdk): init and the config-ready state. There is no config server: the config counts as loaded once initialize has run, and callbacks registered before that are told then (on the main thread). */
package com.bytedance.msdk.api.v2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public final class GMMediationAdSdk {

    private static final List<GMSettingConfigCallback> waiting = new ArrayList<>();
    private static boolean configLoaded;

    private GMMediationAdSdk() {
    }

    public static void initialize(Context context, GMAdConfig config) {
        List<GMSettingConfigCallback> callbacks;
        synchronized (GMMediationAdSdk.class) {
            configLoaded = true;
            callbacks = new ArrayList<>(waiting);
            waiting.clear();
        }
        for (GMSettingConfigCallback callback : callbacks) {
            notifyLoaded(callback);
        }
    }

    public static synchronized boolean configLoadSuccess() {
        return configLoaded;
    }

    public static void registerConfigCallback(GMSettingConfigCallback callback) {
        if (callback == null) {
            return;
        }
        synchronized (GMMediationAdSdk.class) {
            if (!configLoaded) {
                if (!waiting.contains(callback)) {
                    waiting.add(callback);
                }
                return;
            }
        }
        notifyLoaded(callback);
    }

    private static void notifyLoaded(final GMSettingConfigCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.configLoad();
            }
        });
    }
}
