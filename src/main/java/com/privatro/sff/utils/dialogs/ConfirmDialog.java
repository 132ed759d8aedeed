/*
 * A two-state confirmation dialog: its layout holds a main content panel and a result panel, each
 * with its own cancel and confirm buttons, and showResult swaps one for the other. Text set
 * through the setters is kept in fields and copied into the views once, when onCreate inflates the
 * layout and calls initViews. Every button dismisses the dialog. The cancel and confirm buttons of
 * both panels then call the matching ActionListener method, while the close icon only dismisses.
 */
package com.privatro.sff.utils.dialogs;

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

public class ConfirmDialog extends Dialog implements View.OnClickListener {
    private final ActionListener listener;
    private final Context context;
    private TextView messageText, extraText, subtitleText;
    private ImageView closeButton;
    private Button confirmButton;
    private LinearLayout contentLayout, resultLayout;
    /**
     * These are the defaults read by initViews; positiveText labels the main confirm button, and
     * confirmText labels the result panel's confirm button.
     */
    private String message, cancelText = "取消", positiveText = "确定", confirmText = "确定", subtitle = "";

    public ConfirmDialog(Context context, ActionListener listener) {
        super(context, R.style.ConfirmDialogTheme);

        this.listener = listener;
        this.context = context;
    }

    private void initViews() {
        contentLayout = findViewById(R.id.layout_confirm_Top);
        resultLayout = findViewById(R.id.layout_result);
        Button cancelButton = findViewById(R.id.btn_confirm_Cancel);
        confirmButton = findViewById(R.id.btn_confirm_OK);

        Button resultCancelButton = findViewById(R.id.btn_result_Cancel);
        Button resultConfirmButton = findViewById(R.id.btn_result_Confirm);

        messageText = findViewById(R.id.text_confirm_message);
        closeButton = findViewById(R.id.image_confirm_close);
        closeButton.setOnClickListener(this);

        RelativeLayout rootView = new RelativeLayout(context);

        rootView.setBackgroundColor(Color.parseColor("#90141416"));

        extraText = findViewById(R.id.text_confirm_other);

        subtitleText = findViewById(R.id.text_confirm_subtitle);

        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        resultCancelButton.setOnClickListener(this);
        resultConfirmButton.setOnClickListener(this);

        messageText.setText(message);//初始化默认
        cancelButton.setText(cancelText);
        confirmButton.setText(positiveText);
        subtitleText.setText(subtitle);
        resultConfirmButton.setText(confirmText);
    }

    @Override
    public void onClick(View view) {
        // Cancel and confirm taps call the listener directly after dismiss(), so a non-null
        // listener is required.
        switch (view.getId()) {
            case R.id.image_confirm_close:
                dismiss();
                break;
            case R.id.btn_confirm_Cancel:
                dismiss();
                listener.onCancel();
                break;
            case R.id.btn_result_Cancel:
                dismiss();
                listener.onCancel();
                break;
            case R.id.btn_confirm_OK:
                dismiss();
                listener.onConfirm();
                break;
            case R.id.btn_result_Confirm:
                dismiss();
                listener.onConfirm();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.confirm_dek_tech);
        initViews();
    }

    @Override
    public void show() {
        //提示框显示

        try {
            // The context is cast to Activity, so a non-Activity context raises an exception that
            // is caught and printed, and the dialog stays hidden. An already showing dialog or a
            // finishing activity also skips showing.
            if (!isShowing() && context != null
                    && !((Activity) context).isFinishing()) {

                super.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The setters only store values, which reach the views only if set before the first show,
     * because initViews reads the fields once in onCreate.
     */
    public void setMessage(String message) {
        this.message = message;
    }

    public void setCancelText(String cancelText) {
        this.cancelText = cancelText;
    }

    public void setConfirmText(String confirmText) {
        this.confirmText = confirmText;
    }

    /**
     * Before onCreate has run, the layouts are still null; the resulting exception is caught and
     * printed, and nothing changes.
     */
    public void showResult() {
        try {
            contentLayout.setVisibility(View.GONE);
            resultLayout.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface ActionListener {
        void onCancel();

        void onConfirm();
    }
}
