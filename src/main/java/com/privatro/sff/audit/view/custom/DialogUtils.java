/*
 * Builds and shows a small loading dialog with a spinner and one line of text, and closes it
 * again. Callers keep the returned Dialog and later pass it to any of the dismiss methods. Every
 * show variant funnels into showLoading and every dismiss variant into dismiss.
 */
package com.privatro.sff.audit.view.custom;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 加载中弹框：转圈加一行提示；关闭时可传 null 或未显示的弹框。
 */
public class DialogUtils {

    public static Dialog showLoading(Context context, String message) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        // Converts 16dp to pixels and rounds it, so density 2.75 gives 44px; this value sets the
        // outer padding and the gap before the text.
        int padding = Math.round(16 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        layout.addView(new ProgressBar(context));
        TextView text = new TextView(context);
        text.setText(message);
        text.setPadding(padding, 0, 0, 0);
        layout.addView(text);
        dialog.setContentView(layout);
        // Touches outside do not close the dialog, but setCancelable is never called, so the back
        // key can still cancel it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        return dialog;
    }

    public static Dialog show(Context context, String message) {
        return showLoading(context, message);
    }

    public static Dialog showLoadingDialog(Context context, String message) {
        return showLoading(context, message);
    }

    public static void dismiss(Dialog dialog) {
        // A null dialog, or one that is not showing, is skipped, so calling this twice does no
        // harm.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public static void dismissLoading(Dialog dialog) {
        dismiss(dialog);
    }

    public static void dismissDialog(Dialog dialog) {
        dismiss(dialog);
    }
}
