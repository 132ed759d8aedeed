/*
 * A Dialog whose show and dismiss catch and print any exception. show does nothing when the dialog
 * is already showing or the host activity is finishing. When requireLogin is set and AppUtils
 * reports no current user, it shows a login-needed toast instead. Otherwise it sets
 * AppConfig.isDialogShowing to true and shows.
 */
package com.privatro.sff.utils.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import androidx.annotation.NonNull;

import com.privatro.sff.R;
import com.privatro.sff.utils.AppConfig;
import com.privatro.sff.utils.AppUtils;
import com.privatro.sff.utils.ToastHelper;

public class GuardedDialog extends Dialog {

    private final Context hostContext;
    private boolean requireLogin = true;

    public GuardedDialog(@NonNull Context context, int themeResId, boolean requireLogin) {
        super(context, themeResId);

        hostContext = context;
        this.requireLogin = requireLogin;
    }

    @Override
    public void dismiss() {

        try {
            super.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void show() {
        try {
            // The host context must be an Activity; any other type throws inside the try, and the
            // dialog is not shown.
            if (!isShowing() && hostContext != null
                    && !((Activity) hostContext).isFinishing()) {
                if (AppUtils.getCurrentUser(hostContext) == null && requireLogin) {
                    ToastHelper.showToast(hostContext, hostContext.getResources().getString(R.string.status_need_login));
                    return;
                }
                AppConfig.isDialogShowing = true;
                super.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
