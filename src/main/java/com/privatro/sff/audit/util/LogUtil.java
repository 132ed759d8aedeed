/*
 * Logging helpers that produce no output; logInt only builds a string, and only when enabled is
 * true.
 */
package com.privatro.sff.audit.util;

public class LogUtil {

    public static boolean enabled = true;

    // 不输出日志
    public static void log(String tag, String msg) {
    }

    public static void logInt(String tag, int num) {
        if(enabled) {
            String text = num + "";
        }
    }
}
