/*
 * Shows a two-choice confirmation dialog that reports the user's choice through a Listener. Title
 * and button texts are stored by the setters and copied into the views once, when onCreate runs
 * initViews on first show, so they must be set before the dialog is first shown. Any tap dismisses
 * the dialog first and then calls onCancel or onConfirm, except the close image, which only
 * dismisses. show refuses to display over a finishing Activity, and showLoading swaps the content
 * area for a loading area.
 */
package com.privatro.sff.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.privatro.sff.R;

public class ActionDialog extends Dialog implements View.OnClickListener {
    private final Listener listener;
    private final Context context;
    private LinearLayout contentLayout;
    private TextView hintText;
    private TextView messageView;
    private ImageView closeButton;

    /**
     * Stays null unless setTitleText is called before the views are built.
     */
    private String title;
    private String cancelText = "取消";
    private String confirmText = "确定";
    private String message = "";

    private LinearLayout loadingLayout;

    public ActionDialog(Context context, Listener listener, int themeResId) {
        super(context, themeResId);
        this.listener = listener;
        this.context = context;
    }

    /**
     * Must run after setContentView, because every findViewById here looks in the inflated dialog
     * layout.
     */
    private void initViews() {
        contentLayout = findViewById(R.id.content_layout);
        loadingLayout = findViewById(R.id.loading_layout);
        Button cancelButton = findViewById(R.id.ok_cancel_alter_left_button);
        Button confirmButton = findViewById(R.id.ok_cancel_alter_confirm_button);
        Button secondCancelButton = findViewById(R.id.ok_cancel_alter_right_button);
        Button secondConfirmButton = findViewById(R.id.ok_cancel_alter_confirm_two_button);
        TextView titleView = findViewById(R.id.ok_cancel_alert_title_text_view);
        closeButton = findViewById(R.id.ok_cancel_alter_close_image);
        closeButton.setOnClickListener(this);

        RelativeLayout bottomLayout = new RelativeLayout(context);
        bottomLayout.setBackgroundColor(Color.parseColor("#90141416"));

        hintText = findViewById(R.id.ok_cancel_alert_hint_text_view);
        messageView = findViewById(R.id.message_text_view);
        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        secondCancelButton.setOnClickListener(this);
        secondConfirmButton.setOnClickListener(this);
        titleView.setText(title);
        // Only the first cancel and confirm buttons receive the custom texts; the second pair
        // keeps its layout text but calls the same callbacks.
        cancelButton.setText(cancelText);
        confirmButton.setText(confirmText);
        messageView.setText(message);
    }

    @Override
    public void onClick(View v) {
        // Dismissal happens before the callback, so a listener that reopens or replaces the dialog
        // starts from a closed one.
        switch (v.getId()) {
            case R.id.ok_cancel_alter_close_image:
                dismiss();
                break;
            case R.id.ok_cancel_alter_left_button:
                dismiss();
                listener.onCancel();
                break;
            case R.id.ok_cancel_alter_right_button:
                dismiss();
                listener.onCancel();
                break;
            case R.id.ok_cancel_alter_confirm_button:
                dismiss();
                listener.onConfirm();
                break;
            case R.id.ok_cancel_alter_confirm_two_button:
                dismiss();
                listener.onConfirm();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_ok_cancel_alter);
        initViews();
    }

    @Override
    public void show() {
        try {
            // Casting context to Activity requires the dialog to be built with an Activity
            // context; any exception, including a failed cast, is printed and the dialog stays
            // hidden.
            if (!isShowing() && context != null && !((Activity) context).isFinishing()) {
                super.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setTitleText(String title) {
        this.title = title;
    }

    public void setCancelText(String text) {
        this.cancelText = text;
    }

    public void setConfirmText(String text) {
        this.confirmText = text;
    }

    public void showLoading() {
        try {
            // Before the dialog has been created these layouts are still null, and the resulting
            // exception is caught and printed.
            contentLayout.setVisibility(View.GONE);
            loadingLayout.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface Listener {
        void onCancel();

        void onConfirm();
    }
}
