/*
 * Base screen for activities: it pins the font scale to defaults, draws content behind a
 * transparent status bar, then builds the screen through subclass hooks in a fixed order: layout,
 * shared title views, initData, initListener, createTask. onPause and onRestart work as a pair
 * through ConfigPrefs. The time saved on pause is read on restart to decide whether to refresh
 * video lists or dismiss the task dialog kept in taskDialog.
 */
package com.privatro.sff.model.base;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.privatro.sff.MyApplication;
import com.privatro.sff.R;
import com.privatro.sff.utils.ConfigPrefs;
import com.privatro.sff.utils.DialogUtils;
import com.privatro.sff.utils.ToastHelper;
import com.privatro.sff.utils.dialogs.TypedDialog.Builder;
import com.privatro.sff.view.home.DrawVideoBottomTabActivity;
import com.privatro.sff.view.home.KSMainActivity;

public abstract class BaseActivity extends AppCompatActivity implements BaseView {
    public TextView titleView;
    public TextView subtitleView;
    private final String sourceCode = "10001";
    protected Context activity;
    private Builder taskDialog;
    boolean needRefresh = false;


    @Override
    public Resources getResources() {
        // Runs on every call, so a fresh default Configuration is reapplied each time;
        // setToDefaults resets all of its fields, not only font scale.
        Resources res = super.getResources();
        //禁止app 字体大小跟随系统字体大小调节
        Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Kept as a Context so onRestart can test which subclass this is.
        activity = this;

        Window window = getWindow();
        // From Lollipop on, the layout extends under a transparent status bar; on KitKat the bar
        // is only made translucent. Either way, content can sit beneath the bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility
                    (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        //设置布局
        setContentView(getLayoutId());

        // setContentView must come first because initViews looks up views in that layout.
        // createTask runs last, after data and listeners are set up.
        initViews();
        initData();
        initListener();
        taskDialog = createTask();
    }

    private void initViews() {
        View backView = findViewById(R.id.titleBackButtonLowerJianTextView);
        if (backView != null) {
            backView.setOnClickListener(
                    (View v) -> onBackClick(v)
            );
        }
        // Either field stays null when the layout lacks that id.
        titleView = findViewById(R.id.titleTextView);
        subtitleView = findViewById(R.id.titleSubTextView);
    }

    private void onBackClick(View v) {
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();

        if (ToastHelper.toast != null) ToastHelper.toast.cancel();
        // onRestart compares the current time against this timestamp.
        ConfigPrefs.savePauseTime();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // pauseTime <= 0 means no pause time was saved, so both checks are skipped. The checks only apply
        // after a return from background. Past one hour (3,600,000 ms) the video lists refresh.
        // Past 20 s a showing task dialog is dismissed and needRefresh is set.
        long pauseTime = ConfigPrefs.getPauseTime();


        //超过1小时 刷新视频列表
        if (MyApplication.isInBackground && pauseTime > 0 && (System.currentTimeMillis() - pauseTime) > 60 * 60 * 1000) {
            if (activity instanceof DrawVideoBottomTabActivity) {
                DrawVideoBottomTabActivity.refreshDrawData();
            }
            if (activity instanceof KSMainActivity) {
                KSMainActivity.refreshContent();
            }
        }

        // Example: 30 s in background skips the one-hour refresh above, but dismisses the task
        // dialog if it is showing; two hours triggers both.
        if (MyApplication.isInBackground && pauseTime > 0 && (System.currentTimeMillis() - pauseTime) > 20000) {
            if (ToastHelper.toast != null) ToastHelper.toast.cancel();
            if (taskDialog != null && taskDialog.isShowing()) {
                needRefresh = true;
                taskDialog.dismiss();
            }
        }
        // Cleared so a later restart without a new trip to background skips both checks.
        MyApplication.isInBackground = false;
    }


    @Override
    public void dismissLoading() {
        DialogUtils.dismissDialog();
    }

    public abstract int getLayoutId();

    public abstract void initData();

    /**
     * May return null; onRestart checks for null before using the dialog.
     */
    public abstract Builder createTask();

    public abstract void initListener();

}
