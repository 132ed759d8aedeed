/*
 * Classifies the device by its manufacturer string, checking Xiaomi before Meizu, and then falls
 * back to the API level. isNewRom and isDarkModeSupported only test for API 23.
 */
package com.privatro.sff.audit.util;

import android.os.Build;

/**
 * 系统类型：1 MIUI，2 Flyme，3 其他 Android 6.0 及以上，0 其他。
 */
public class RomUtil {

    public static int getRomType() {
        // Lowercasing makes the match case-insensitive, so "Xiaomi" matches. A null manufacturer
        // becomes an empty string and falls through to the API check.
        String manufacturer = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase();
        if (manufacturer.contains("xiaomi")) {
            return 1;
        }
        if (manufacturer.contains("meizu")) {
            return 2;
        }
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? 3 : 0;
    }

    /** 新版 MIUI（Android 6.0 及以上）还要用系统的浅色状态栏标志。 */
    public static boolean isNewRom() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    public static boolean isDarkModeSupported() {
        return isNewRom();
    }
}
