/* Stand-in for the Kuaishou content SDK (com.kwad.sdk.api): init and the loader of content pages. */
package com.kwad.sdk.api;

import android.content.Context;

public final class KsAdSDK {

    private static final KsLoadManager loadManager = new KsLoadManager();

    private KsAdSDK() {
    }

    /** Returns false when no app id is given, as the SDK needs one. */
    public static boolean init(Context context, SdkConfig config) {
        return config != null && config.appId != null && !config.appId.isEmpty();
    }

    public static KsLoadManager getLoadManager() {
        return loadManager;
    }
}
