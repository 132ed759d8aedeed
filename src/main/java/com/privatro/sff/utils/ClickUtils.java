/*
 * One static timestamp serves the whole app, so a click anywhere within 500 ms of the last allowed
 * click is refused, and a refused click does not move the window.
 */
package com.privatro.sff.utils;

public class ClickUtils {
    private static final long MIN_INTERVAL = 500;
    private static long lastClickTime;

    /**
     * @return true 允许点击（距上次允许的点击超过500ms）
     */
    public static boolean isClickAllowed() {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < MIN_INTERVAL) {
            return false;
        }
        lastClickTime = now;
        return true;
    }
}
