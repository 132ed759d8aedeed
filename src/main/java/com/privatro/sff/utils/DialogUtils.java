/*
 * Holds one shared loading dialog; dismissDialog closes it if it is showing and clears the
 * reference either way.
 */
package com.privatro.sff.utils;

import android.app.Dialog;

/**
 * 全局加载框
 */
public class DialogUtils {
    private static Dialog loadingDialog;

    public static void dismissDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog = null;
    }
}
