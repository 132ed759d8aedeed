/*
 * Thin static wrappers over View setters, plus a formatter for countdowns.
 */
package com.privatro.sff.viewhelper;

import android.view.View;

import java.util.Locale;

/**
 * View状态设置（ui.ViewVisibility 与此为同一个类）
 */
public class ViewVisibility {

    public static void setVisibility(View view, int visibility) {
        view.setVisibility(visibility);
    }

    public static void setEnabled(View view, boolean enabled) {
        view.setEnabled(enabled);
    }

    public static void setBackgroundRes(View view, int resId) {
        view.setBackgroundResource(resId);
    }

    /**
     * @return "mm:ss"
     */
    public static String formatCountdown(long millis) {
        long seconds = millis / 1000;
        // Only whole seconds count. 125999 ms gives "02:05", and minutes are not capped at 59, so
        // one hour shows "60:00".
        return String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
