/* Stand-in for the GroMore ad mediation SDK (com.bytedance.msdk): its logger, which writes to the Android log. */
package com.bytedance.msdk.adapter.util;

import android.util.Log;

public final class Logger {

    private Logger() {
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
