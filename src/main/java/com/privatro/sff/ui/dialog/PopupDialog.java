/*
 * Builds a centered or edge-anchored dialog whose layout, click handling and window size are all
 * chosen by an integer type. The caller sets type, status and the click listener on the Builder,
 * then calls create. create first picks and wires a layout for types 16, 17, 28 and 30, falling
 * back to a default layout for other types. It then sets the window gravity and the content size
 * from the same type. Types 16 and 17 pass their button taps to the caller's listener, while 28
 * and 30 handle taps themselves.
 */
package com.privatro.sff.ui.dialog;

import android.annotation.SuppressLint;
import android.app.WallpaperManager;
import android.content.Context;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.annotation.StyleRes;

import com.privatro.sff.R;
import com.privatro.sff.audit.util.BaseDialog;
import com.privatro.sff.audit.util.CommonUtils;
import com.privatro.sff.audit.util.PreferenceUtil;
import com.privatro.sff.audit.util.StatusBarUtil;
import com.privatro.sff.audit.view.custom.ToastUtil;

public class PopupDialog extends BaseDialog {
    protected PopupDialog(Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    /**
     * Collects settings before create; values are read only when create runs, so later setter
     * calls do not affect a dialog already built.
     */
    public static class Builder {
        private String message;
        private View view;
        private Context context;
        private View.OnClickListener clientListener;
        private final Context appContext;
        private int status;
        /**
         * Selects both the layout branch and the window placement inside create.
         */
        private int type;

        public Builder(Context context) {
            this.context = context;
            appContext = context;
        }

        public Context getContext() {
            return context;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public PopupDialog create() {
            PopupDialog dialog = new PopupDialog(context, R.style.DialogTheme);
            // Default layout for every type that none of the branches below replaces.
            view = View.inflate(context, R.layout.channel_add_layout, null);
            int screenWidth = CommonUtils.getScreenWidth(context);
            int screenHeight = CommonUtils.getScreenHeight(context);
            // Type 16 hands both text buttons to clientListener, so the caller decides what each
            // does and whether to dismiss; a tap on the surrounding frame dismisses directly.
            if (type == 16) {
                view = View.inflate(context, R.layout.dialog_network, null);
                TextView dialogNetworkCancelText = view.findViewById(R.id.dialog_network_cancel_text);
                TextView dialogNetworkConfirmText = view.findViewById(R.id.dialog_network_confirm_text);
                RelativeLayout dialogNetworkFrameLayout = view.findViewById(R.id.dialog_network_frame_layout);
                // clientListener must be set before create, because it is read here rather than
                // when the user taps.
                dialogNetworkCancelText.setOnClickListener(clientListener);
                dialogNetworkConfirmText.setOnClickListener(clientListener);
                dialogNetworkFrameLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
            } else if (type == 17) {
                // Type 17 routes all three text buttons to clientListener and adds no dismiss
                // handler of its own.
                view = View.inflate(context, R.layout.dialog_stroage, null);
                TextView dialogStroageSettingText = view.findViewById(R.id.dialog_stroage_setting_text);
                TextView dialogStroageNoText = view.findViewById(R.id.dialog_stroage_no_text);
                TextView dialogStroageYesText = view.findViewById(R.id.dialog_stroage_yes_text);
                dialogStroageSettingText.setOnClickListener(clientListener);
                dialogStroageNoText.setOnClickListener(clientListener);
                dialogStroageYesText.setOnClickListener(clientListener);
            } else if (type == 28) {
                view = View.inflate(context, R.layout.dialog_verified, null);
                ImageView dialogVerifiedCloseImage = view.findViewById(R.id.dialog_verified_close_image);
                ImageView dialogVerifiedTipImage = view.findViewById(R.id.dialog_verified_tip_image);
                TextView dialogVerifiedTipText = view.findViewById(R.id.dialog_verified_tip_text);
                TextView dialogVerifiedTipHintText = view.findViewById(R.id.dialog_verified_hint_text);
                // status 1 shows the success image with the hint visible; statuses 2 to 6 show the
                // failure image and hide the hint; any other value leaves the layout defaults.
                if (status == 1) {
                    dialogVerifiedTipImage.setImageResource(R.drawable.ic_verified_success);
                    dialogVerifiedTipText.setText("上传成功");
                    dialogVerifiedTipHintText.setVisibility(View.VISIBLE);
                } else if (status == 2) {
                    dialogVerifiedTipImage.setImageResource(R.drawable.ic_verified_failure);
                    dialogVerifiedTipText.setText("链接不能为空");
                    dialogVerifiedTipHintText.setVisibility(View.GONE);
                } else if (status == 3) {
                    dialogVerifiedTipImage.setImageResource(R.drawable.ic_verified_failure);
                    dialogVerifiedTipText.setText("不能上传视频、音频\n原创类内容");
                    dialogVerifiedTipHintText.setVisibility(View.GONE);
                } else if (status == 4) {
                    dialogVerifiedTipImage.setImageResource(R.drawable.ic_verified_failure);
                    dialogVerifiedTipText.setText("今天已传3篇\n请明天再上传");
                    dialogVerifiedTipHintText.setVisibility(View.GONE);
                } else if (status == 5) {
                    dialogVerifiedTipImage.setImageResource(R.drawable.ic_verified_failure);
                    dialogVerifiedTipText.setText("此链接不能上传");
                    dialogVerifiedTipHintText.setVisibility(View.GONE);
                } else if (status == 6) {
                    dialogVerifiedTipImage.setImageResource(R.drawable.ic_verified_failure);
                    dialogVerifiedTipText.setText("此链接已上传\n不用重复上传");
                    dialogVerifiedTipHintText.setVisibility(View.GONE);
                }
                dialogVerifiedCloseImage.setOnClickListener(v -> dialog.dismiss());
            } else if (type == 30) {
                // Type 30's cancel simply dismisses, while confirm dismisses, empties the stored
                // lock-screen file path, clears the wallpaper and shows a toast.
                view = View.inflate(context, R.layout.dialog_lockscreen, null);
                TextView dialogLockscreenCancelText = view.findViewById(R.id.dialog_lockscreen_cancel_text);
                TextView dialogLockscreenConfirmText = view.findViewById(R.id.dialog_lockscreen_confirm_text);
                dialogLockscreenCancelText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialogLockscreenConfirmText.setOnClickListener(new View.OnClickListener() {
                    @SuppressLint("MissingPermission")
                    @RequiresApi(api = Build.VERSION_CODES.P)
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        PreferenceUtil.setLockScreenFilePath("");
                        WallpaperManager wpManager = WallpaperManager.getInstance(appContext);
                        // WallpaperManager.clearWallpaper needs the wallpaper permission, which
                        // the lint suppression above assumes the app declares.
                        wpManager.clearWallpaper();
                        ToastUtil.show(appContext, "关闭成功");
                    }
                });
            }
            Window window = dialog.getWindow();
            WindowManager.LayoutParams attr = window.getAttributes();
            // Center is the default; the checks below override it for types 9, 50, 16 and 17.
            window.setGravity(Gravity.CENTER);
            if (type == 9) {
                window.setGravity(Gravity.TOP | Gravity.RIGHT);
                // With TOP gravity, y shifts the window 36 dp down from the top edge.
                attr.y = CommonUtils.dp2px(36);
            }
            if (type == 50) {
                window.setGravity(Gravity.BOTTOM);
            }
            if (type == 10) {
                // Removes the status bar height from the height later used for full-screen sizing.
                screenHeight = screenHeight - StatusBarUtil.getStatusBarHeight(context);
            }
            if (type == 16 || type == 17) {
                window.setGravity(Gravity.BOTTOM);
            }
            // Type 36 gets a fixed 282 by 415 dp box, types 16 and 17 span the screen width at 150
            // dp tall, types 2, 3 and 6 fill the measured screen, and every other type wraps its
            // content.
            if (type == 36) {
                dialog.setContentView(view, new ViewGroup.LayoutParams(CommonUtils.dp2px(282), CommonUtils.dp2px(415)));
            } else if (type == 16 || type == 17) {
                dialog.setContentView(view, new ViewGroup.LayoutParams(screenWidth, CommonUtils.dp2px(150)));
            } else if (type == 2 || type == 3 || type == 6) {
                dialog.setContentView(view, new ViewGroup.LayoutParams(screenWidth, screenHeight));
            } else {
                dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            return dialog;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setOnClickListener(View.OnClickListener clientListener) {
            this.clientListener = clientListener;
        }
    }
}
