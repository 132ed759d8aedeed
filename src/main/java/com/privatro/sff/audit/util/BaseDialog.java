/*
 * Passes the context and theme resource straight to Dialog and adds no behavior.
 */
package com.privatro.sff.audit.util;

import android.app.Dialog;
import android.content.Context;

/**
 * 壁纸模式弹框的基类。
 */
public class BaseDialog extends Dialog {
    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
