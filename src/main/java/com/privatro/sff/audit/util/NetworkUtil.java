/*
 * Adds an alternate name, isNetworkConnected, that only calls the inherited isNetworkAvailable.
 */
package com.privatro.sff.audit.util;

import android.content.Context;

/**
 * 网络状态，同 CommonUtils.isNetworkAvailable。
 */
public class NetworkUtil extends CommonUtils {

    public static boolean isNetworkConnected(Context context) {
        return isNetworkAvailable(context);
    }
}
