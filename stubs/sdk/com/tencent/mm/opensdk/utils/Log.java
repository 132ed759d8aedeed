/* Stand-in for the WeChat OpenSDK (com.tencent.mm.opensdk): its logger, which writes to the Android log. */
package com.tencent.mm.opensdk.utils;

public final class Log {

    private Log() {
    }

    public static void d(String tag, String msg) {
        android.util.Log.d(tag, String.valueOf(msg));
    }
}
