/*
 * Extends the parent ToastUtil with a short alias of showToast and a variant that takes a Toast
 * duration.
 */
package com.privatro.sff.audit.view.custom;

import android.content.Context;
import android.widget.Toast;

/**
 * 同 audit.util.ToastUtil，另有带时长的 show。
 */
public class ToastUtil extends com.privatro.sff.audit.util.ToastUtil {

    public static void show(Context context, String message) {
        showToast(context, message);
    }

    public static void show(Context context, String message, int duration) {
        // Honors the inherited enabled flag, so no toast appears while it is off.
        if (enabled) {
            Toast.makeText(context, message, duration).show();
        }
    }
}
