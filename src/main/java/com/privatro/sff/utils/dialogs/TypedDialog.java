/*
 * A GuardedDialog subclass whose nested Builder picks a layout by a numeric type and configures
 * one dialog instance. Callers set the type, call create, then call show. The Builder's show,
 * dismiss and isShowing act on the last dialog created, and before create they do nothing or
 * return false. The created dialog consumes every key event, is centered, and is sized either to
 * its content or to the full screen depending on the type.
 */
package com.privatro.sff.utils.dialogs;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.StyleRes;

import com.privatro.sff.R;
import com.privatro.sff.utils.AppLaunchHelper;
import com.privatro.sff.utils.AppUtils;

public class TypedDialog extends GuardedDialog {

    protected TypedDialog(Context context, @StyleRes int themeResId, boolean requireLogin) {
        super(context, themeResId, requireLogin);
    }

    public static class Builder {
        private final Context context;
        private TypedDialog dialog;
        /**
         * Type defaults to 0 until setType is called; 0 keeps the fallback layout and wrap-content
         * sizing.
         */
        private int type;
        private View contentView;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Used by the permission dialog's retry button: it runs AppLaunchHelper with the context
         * cast to Activity, then dismisses the dialog.
         */
        private void onConfirmClick(TypedDialog target, View view) {
            new AppLaunchHelper().init(context, (Activity) context);

            target.dismiss();
        }

        public Context getContext() {
            return context;
        }

        public TypedDialog create() {
            // 登录协议弹窗（4、28）和权限弹窗（17）未登录时也要显示
            dialog = new TypedDialog(context, R.style.CustomDialog, type != 4 && type != 28 && type != 17);
            // Because this listener returns true for every key, back never cancels the dialog,
            // even for type 4, which sets cancelable; only an outside touch there, or code,
            // dismisses it.
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // 拦截所有按键
                    return true;
                }
            });
            // 获取设备宽度
            contentView = View.inflate(context, R.layout.dialog_task_default, null);
            // Screen width and height are used only by the full-screen sizing branch below.
            int width = AppUtils.getScreenWidth(context);
            int height = AppUtils.getScreenHeight(context);
            // 按类型选择弹窗布局
            if (type == 1) {
                // The default task layout inflated above stays in place for any type with no
                // branch here, such as 18 to 23.
                contentView = View.inflate(context, R.layout.dialog_type_task, null);
            } else if (type == 2) {
                contentView = View.inflate(context, R.layout.dialog_new_user_award, null);
            } else if (type == 3) {
                contentView = View.inflate(context, R.layout.dialog_cash_ready, null);
            } else if (type == 4) {
                contentView = View.inflate(context, R.layout.dialog_login_agreement, null);
                // Type 4 can be cancelled by an outside touch; type 28 uses the same layout
                // without these calls.
                dialog.setCancelable(true);
                dialog.setCanceledOnTouchOutside(true);
            } else if (type == 5) {
                contentView = View.inflate(context, R.layout.dialog_circle_reward, null);
            } else if (type == 6) {
                contentView = View.inflate(context, R.layout.dialog_cash_out, null);
            } else if (type == 7) {
                contentView = View.inflate(context, R.layout.dialog_chance_box, null);
            } else if (type == 8) {
                contentView = View.inflate(context, R.layout.dialog_type_8, null);
            } else if (type == 9) {
                contentView = View.inflate(context, R.layout.dialog_type_9, null);
            } else if (type == 10) {
                contentView = View.inflate(context, R.layout.dialog_type_10, null);
            } else if (type == 11) {
                contentView = View.inflate(context, R.layout.dialog_type_11, null);
            } else if (type == 12) {
                contentView = View.inflate(context, R.layout.dialog_type_12, null);
            } else if (type == 13) {
                contentView = View.inflate(context, R.layout.dialog_type_task, null);
            } else if (type == 14) {
                contentView = View.inflate(context, R.layout.dialog_type_14, null);
            } else if (type == 15) {
                contentView = View.inflate(context, R.layout.dialog_type_15, null);
            } else if (type == 16) {
                contentView = View.inflate(context, R.layout.dialog_watch_video, null);
            } else if (type == 17) {
                // The dialog is copied into a local for the lambda, because each create reassigns
                // the builder's dialog field.
                TypedDialog confirmDialog = dialog;
                contentView = View.inflate(context, R.layout.dialog_permission, null);
                contentView.findViewById(R.id.permission_retry_btn).setOnClickListener(view -> onConfirmClick(confirmDialog, view));
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
            } else if (type == 24) {
                contentView = View.inflate(context, R.layout.dialog_lucky_panel, null);
            } else if (type == 25) {
                contentView = View.inflate(context, R.layout.dialog_type_25, null);
            } else if (type == 26) {
                contentView = View.inflate(context, R.layout.dialog_type_26, null);
                // Five seconds after create, the host Activity is finished unless it is already
                // destroyed, whether or not the dialog was shown or dismissed.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Activity activity = (Activity) context;
                        if (!activity.isDestroyed()) {
                            activity.finish();
                        }
                    }
                }, 5000);
            } else if (type == 27) {
                contentView = View.inflate(context, R.layout.dialog_type_27, null);
            } else if (type == 28) {
                contentView = View.inflate(context, R.layout.dialog_login_agreement, null);
            } else if (type == 29) {
                contentView = View.inflate(context, R.layout.dialog_type_29, null);
            } else if (type == 30) {
                contentView = View.inflate(context, R.layout.dialog_clock_bounty_tip, null);
            } else if (type == 31) {
                contentView = View.inflate(context, R.layout.dialog_clock_result, null);
            }
            dialog.getWindow().setGravity(Gravity.CENTER);

            // Types 4 and 5 wrap their content. Any other positive type, including 18 to 23 with
            // the default layout, is laid out at the full screen width and height. Types 0 and
            // below wrap their content.
            if (type == 4 || type == 5) {
                dialog.setContentView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            } else if (type > 0) {
                dialog.setContentView(contentView, new ViewGroup.LayoutParams(width, height));
            } else {
                dialog.setContentView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }


            return dialog;
        }

        public boolean isShowing() {
            if (dialog != null) {
                return dialog.isShowing();
            }
            return false;
        }

        public void dismiss() {
            if (dialog != null) {
                dialog.dismiss();
            }
        }

        /**
         * setType must be called before create, which reads the type once to choose the layout,
         * the login rule and the size.
         */
        public void setType(int type) {
            this.type = type;
        }

        public void show() {
            if (dialog != null) {
                dialog.show();
            }
        }
    }
}
