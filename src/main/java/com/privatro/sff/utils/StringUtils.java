/*
 * Two small string helpers: one reads the app's display label from the package manager, and one
 * finds the nth occurrence of a substring.
 */
package com.privatro.sff.utils;

import android.content.Context;

public class StringUtils {

    public static String getAppName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    /**
     * @return 第nth次（从1开始）出现needle的位置，没有时为-1
     */
    public static int indexOf(String src, String needle, int nth) {
        int index = -1;
        for (int i = 0; i < nth; i++) {
            // Each search starts one character past the previous hit, so overlapping matches
            // count. For example, "aaa" with needle "aa" and nth 2 gives 1. An nth of 0 or less
            // skips the loop and returns -1.
            index = src.indexOf(needle, index + 1);
            if (index < 0) {
                break;
            }
        }
        return index;
    }
}
