/*
 * Initializes the Kuaishou SDK with this app's id, the app_name string resource as the app name,
 * and notifications turned on.
 */
package com.privatro.sff;

import android.content.Context;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.SdkConfig;

/**
 * 快手内容SDK初始化（KSMainActivity的内容页需要）
 */
public class SdkInitHelper {
    private static final String KS_APP_ID = "YOUR_KS_APP_ID";

    public static void init(Context context) {
        KsAdSDK.init(context, new SdkConfig.Builder()
                .appId(KS_APP_ID)
                .appName(context.getString(R.string.app_name))
                .showNotification(true)
                .build());
    }
}
