/*
 * Runs a wallpaper settings screen with a back button, a lock-screen display switch, a tutorial
 * entry and an entry that opens a choice popup. All four clicks, and those from the popup, go
 * through onViewClicked, which switches on the view id. The switch image is redrawn from the
 * preference after each toggle and when the views are first set up, so the preference, not the
 * image, holds the state. onSuccess and onFailure are the CollectDownloadView callbacks, and both
 * dismiss the loading dialog first.
 */
package com.privatro.sff.audit.view.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.privatro.sff.R;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.privatro.sff.audit.base.BaseActivity;
import com.privatro.sff.audit.model.bean.TransmitListBean;
import com.privatro.sff.audit.model.bean.WallpaperdetailBean;
import com.privatro.sff.audit.util.ActivityUtils;
import com.privatro.sff.audit.util.LogUtil;
import com.privatro.sff.audit.util.PreferenceUtil;
import com.privatro.sff.audit.view.custom.DialogUtils;
import com.privatro.sff.mvp.presenter.WallpaperSetPresenter;
import com.privatro.sff.mvp.ui.contract.CollectDownloadView;
import com.privatro.sff.ui.dialog.PopupDialog;

/**
 * 壁纸设置
 */
public class WallpaperSetActivity extends BaseActivity<WallpaperSetPresenter> implements CollectDownloadView {

    @BindView(R.id.title_back_iv)
    ImageView title_back_iv;
    @BindView(R.id.title_tv)
    TextView title_tv;
    @BindView(R.id.wallpaper_lock_show_img)
    ImageView wallpaper_lock_show_img;

    /**
     * Created anew on each showChoiceDialog call and kept only as the latest one shown.
     */
    private PopupDialog choiceDialog;
    private Dialog loadingDialog;
    private Context activityContext;

    private String loginId;
    private final int defaultValue = 0;
    private final Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            return false;
        }
    });

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void showChoiceDialog() {
        PopupDialog.Builder builder = new PopupDialog.Builder(context);
        builder.setType(30);
        // The popup's clicks reuse onViewClicked, so any popup view id that matches no case in the
        // switch is ignored.
        builder.setOnClickListener(this::onViewClicked);
        choiceDialog = builder.create();
        choiceDialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void refreshLockImage() {
        boolean lockShowOpen = PreferenceUtil.isLockShowSwitchOpen();
        // Example: if the preference reads true the switch shows lock_switch_on, otherwise
        // lock_switch_off.
        wallpaper_lock_show_img.setImageResource(lockShowOpen ? R.drawable.lock_switch_on : R.drawable.lock_switch_off);
    }

    @OnClick({R.id.title_back_iv, R.id.wallpaper_lock_show_img, R.id.wallpaper_lock_course_rl, R.id.wallpaper_lock_close_rl})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.title_back_iv:
                this.finish();
                break;

            case R.id.wallpaper_lock_show_img:
                // The preference is flipped first and the image re-read from it, so the image
                // cannot drift from the stored value.
                PreferenceUtil.toggleLockShowSwitch();
                refreshLockImage();
                break;

            case R.id.wallpaper_lock_course_rl:
                intent = new Intent(context, WallpaperTeachActivity.class);
                ActivityUtils.startActivity(context, intent);
                break;

            case R.id.wallpaper_lock_close_rl:
                showChoiceDialog();
                break;
        }
    }

    @Override
    protected void initParams() {
        presenter = new WallpaperSetPresenter();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wallpaper_set;
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initViews() {
        // Binding comes first because the title call and refreshLockImage below use the bound
        // views.
        ButterKnife.bind(this);
        this.activityContext = this;
        title_tv.setText("壁纸设置");

        loginId = PreferenceUtil.getWallpaperLoginLd();

        refreshLockImage();

    }

    @Override
    public void onSuccess(Object obj) {
        DialogUtils.dismissDialog(loadingDialog);
        // Classes are compared exactly, so a subclass of either bean matches neither branch; a
        // null result would throw at getClass.
        if (obj.getClass().equals(WallpaperdetailBean.class)) {
            LogUtil.log("DetailsActiv-", "onsuccess0");
            WallpaperdetailBean wallpaperdetailBean = (WallpaperdetailBean) obj;
            wallpaperdetailBean.getCode();
        } else if (obj.getClass().equals(TransmitListBean.class)) {
            TransmitListBean transmitListBean = (TransmitListBean) obj;
            int code = transmitListBean.getCode();
            // Only code 1 reads the wallpaper info; any other code is ignored.
            switch (code) {
                case 1:
                    transmitListBean.getResult().getWallpaperinfo();
                    break;
            }
        }
    }

    @Override
    public void onFailure(Object obj) {
        // A failure is handled only by closing the loading dialog.
        DialogUtils.dismissDialog(loadingDialog);
    }

}
