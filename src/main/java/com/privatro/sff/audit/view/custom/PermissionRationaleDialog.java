/*
 * Explains a storage permission request in a dialog with a title, a replaceable message and two
 * equal-width buttons, and reports the user's choice through RationaleListener. The constructor
 * builds and wires the whole layout, so the caller only shows the dialog and may change the text
 * with setMessage.
 */
package com.privatro.sff.audit.view.custom;

import android.app.Activity;
import android.app.Dialog;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 存储权限说明弹框。buttonType 2、3：确认按钮为“去设置”（到系统设置里开权限），1、4：“确定”（重新申请）；
 * 2、4 的另一个按钮为“退出”（onExit），1、3 为“取消”（onCancel）。弹框关闭时回调 onDismiss。
 */
public class PermissionRationaleDialog extends Dialog {

    /**
     * onConfirm and onCancel must be implemented; onExit and onDismiss are optional and do nothing
     * by default.
     */
    public interface RationaleListener {
        void onConfirm();

        void onCancel();

        default void onExit() {
        }

        default void onDismiss() {
        }
    }

    private final TextView messageView;

    public PermissionRationaleDialog(Activity activity, RationaleListener listener, int buttonType) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int padding = Math.round(16 * activity.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(padding, padding, padding, padding);
        TextView title = new TextView(activity);
        title.setText("权限申请");
        title.setTextSize(18);
        layout.addView(title);
        messageView = new TextView(activity);
        messageView.setText("需要存储权限才能下载和上传壁纸");
        messageView.setPadding(0, padding, 0, padding);
        layout.addView(messageView);
        LinearLayout buttons = new LinearLayout(activity);
        // Any buttonType other than 2 or 4, such as 0 or 5, gives the cancel variant, and any type
        // other than 2 or 3 gives the plain confirm text.
        boolean exit = buttonType == 2 || buttonType == 4;
        Button other = new Button(activity);
        other.setText(exit ? "退出" : "取消");
        other.setOnClickListener(v -> {
            // Each button closes the dialog before calling the listener, so onDismiss is reported
            // after button taps as well as after back presses.
            dismiss();
            if (exit) listener.onExit();
            else listener.onCancel();
        });
        Button confirm = new Button(activity);
        confirm.setText(buttonType == 2 || buttonType == 3 ? "去设置" : "确定");
        confirm.setOnClickListener(v -> {
            dismiss();
            listener.onConfirm();
        });
        // A width of 0 with weight 1 splits the row evenly between the two buttons.
        buttons.addView(other, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(confirm, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        layout.addView(buttons);
        setContentView(layout);
        setOnDismissListener(d -> listener.onDismiss());
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }
}
