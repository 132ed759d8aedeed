/*
 * Process-wide singleton around DPSdk. init loads the SDK_Setting.json config and reports the
 * outcome through InitCallback, and createDrawWidget builds a draw widget from DPSdk's factory.
 */
package com.privatro.sff.utils;

import android.app.Application;

import com.bytedance.sdk.dp.DPSdk;
import com.bytedance.sdk.dp.DPSdkConfig;
import com.bytedance.sdk.dp.DPWidgetDrawParams;
import com.bytedance.sdk.dp.IDPWidget;
import com.privatro.sff.callback.InitCallback;

/**
 * 短视频内容SDK（DP）的初始化和沉浸式视频组件
 */
public class DrawSdkManager {
    private static final DrawSdkManager instance = new DrawSdkManager();

    public static DrawSdkManager getInstance() {
        return instance;
    }

    public void init(Application application, final InitCallback callback) {
        DPSdk.init(application, "SDK_Setting.json", new DPSdkConfig.Builder()
                .initListener(new DPSdkConfig.InitListener() {
                    @Override
                    public void onInitComplete(boolean isSuccess) {
                        // Forwards the SDK's result unchanged, true or false, so the caller
                        // decides what a failed start means.
                        callback.onInitFinished(isSuccess);
                    }
                }).build());
    }

    public IDPWidget createDrawWidget(DPWidgetDrawParams params) {
        return DPSdk.factory().createDraw(params);
    }
}
