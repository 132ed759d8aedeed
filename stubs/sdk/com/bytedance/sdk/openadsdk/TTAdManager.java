/* Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk): the SDK handle returned by TTAdSdk.getAdManager. */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {

    TTAdManager() {
    }

    /** The stand-in needs no permissions, so nothing is asked. */
    public void requestPermissionIfNecessary(Context context) {
    }

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative();
    }
}
