/*
 * Shows a short toast with the given text, unless the public static enabled flag has been set to
 * false.
 */
package com.privatro.sff.audit.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {

    public static boolean enabled = true;

    public static void showToast(Context context, CharSequence message) {
        if(enabled) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }
}
