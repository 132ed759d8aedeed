/*
 * Starts TTAdSdk with the fixed app id and the app_name string. Then, in both the success and the
 * fail callback, it initializes GMMediationAdSdk with the same id and name and calls the listener.
 * The listener therefore fires once TTAdSdk has answered, whatever the outcome, and callers can
 * wait on it before touching either SDK.
 */
package com.privatro.sff.utils;

import android.content.Context;

import com.bytedance.msdk.api.v2.GMAdConfig;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.privatro.sff.R;

/**
 * 广告SDK初始化：穿山甲（TTAdSdk）和GroMore聚合，完成后回调onFinish
 */
public class AdSdkInitializer {
    private static final String APP_ID = "YOUR_AD_APP_ID";

    public interface FinishListener {
        void onFinish();
    }

    public static void init(final Context context, final FinishListener listener) {
        final String appName = context.getString(R.string.app_name);
        TTAdSdk.init(context, new TTAdConfig.Builder().appId(APP_ID).appName(appName).build(), new TTAdSdk.InitCallback() {
            @Override
            public void success() {
                GMMediationAdSdk.initialize(context, new GMAdConfig.Builder().setAppId(APP_ID).setAppName(appName).build());
                listener.onFinish();
            }

            @Override
            public void fail(int code, String message) {
                // 穿山甲失败时聚合和后续SDK照常初始化
                GMMediationAdSdk.initialize(context, new GMAdConfig.Builder().setAppId(APP_ID).setAppName(appName).build());
                listener.onFinish();
            }
        });
    }

    /**
     * Delegates straight to TTAdSdk, with no check here that init has finished.
     */
    public static TTAdManager getAdManager() {
        return TTAdSdk.getAdManager();
    }
}
