/*
 * Shows the account section of the app: a logged-out panel, or a logged-in panel with user ID,
 * name and avatar. When a login exists, MinePresenter.loadUserInfo runs on every resume and on two
 * EventBus message types. The presenter calls back onUserInfoLoaded, which stores the user info
 * and redraws through refreshUserView. Clicks all pass through onViewClicked; the collect and
 * download entries require login and open LoginActivity otherwise. The view binding and EventBus
 * registration made in onCreateView are released in onDestroyView.
 */
package com.privatro.sff.audit.view.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.privatro.sff.R;
import com.privatro.sff.audit.base.BaseFragment;
import com.privatro.sff.audit.model.bean.UserInfo;
import com.privatro.sff.audit.util.ActivityUtils;
import com.privatro.sff.audit.util.CommonUtils;
import com.privatro.sff.audit.util.PreferenceUtil;
import com.privatro.sff.audit.view.activity.LoginActivity;
import com.privatro.sff.audit.view.activity.MyCollectActivity;
import com.privatro.sff.audit.view.activity.MyDownloadActivity;
import com.privatro.sff.audit.view.activity.SetupActivity;
import com.privatro.sff.audit.view.activity.WallpaperSetActivity;
import com.privatro.sff.audit.view.custom.DialogUtils;
import com.privatro.sff.mvp.event.ConfigStore;
import com.privatro.sff.mvp.presenter.MinePresenter;
import com.privatro.sff.mvp.ui.contract.MineView;
import com.privatro.sff.utils.AppUtils;
import com.privatro.sff.utils.WebUrls;
import com.privatro.sff.view.webview.UserAgreementActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineFragment extends BaseFragment<MinePresenter> implements MineView {
    @BindView(R.id.mine_nologin_rl)
    RelativeLayout mine_nologin_rl;
    @BindView(R.id.mine_picture)
    ImageView mine_picture;
    @BindView(R.id.mine_username)
    TextView mine_username;
    @BindView(R.id.mine_userid)
    TextView mine_userid;
    @BindView(R.id.mine_login_rl)
    RelativeLayout mine_login_rl;
    /**
     * Stays null until a response with code 1 arrives, and while it is null refreshUserView shows
     * the logged-out panel even if preferences report a login.
     */
    private UserInfo.ResultBean.userinfoBean userInfo;
    private Dialog loadingDialog;

    private final int defaultTab = 1;
    Unbinder unbinder;

    @Override
    protected void initViews() {
        // Assigns the presenter that onResume and isLoginSuccessToEvent call loadUserInfo on.
        presenter = new MinePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding must come before refreshUserView, which writes to the bound layouts; those
        // fields are still null before this call.
        unbinder = ButterKnife.bind(this, view);
        // Paired with the unregister in onDestroyView, so each view lifetime registers exactly
        // once.
        EventBus.getDefault().register(this);
        // On a first creation userInfo is null here, so the logged-out panel shows until a load
        // succeeds; a recreated view reuses the userInfo it already holds.
        refreshUserView();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind the bound view fields are null, so no redraw may run afterwards;
        // unregistering next stops the events that would trigger one.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on each resume so that returning from login or settings shows fresh data; the
        // login id is read from preferences each time.
        if (PreferenceUtil.isUserLogin()) {
            presenter.loadUserInfo(getActivity(), PreferenceUtil.getWallpaperLoginLd());
        }
    }

    @OnClick({R.id.mine_nologin_rl, R.id.mine_wallpaper_set, R.id.mine_collect, R.id.mine_download, R.id.mine_setup, R.id.mine_feedback, R.id.mine_picture})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.mine_nologin_rl:
                gotoLoginIfNeeded();
                break;
            case R.id.mine_picture:
                // The avatar tap only calls PreferenceUtil.setCityState and opens no screen.
                PreferenceUtil.setCityState();
                break;
            case R.id.mine_collect:
                // Collect and download share one gate: a logged-out user gets LoginActivity with
                // request code 100, started from the fragment; the panel then updates through
                // onResume or the login events.
                if (!PreferenceUtil.isUserLogin()) {
                    intent = new Intent(getActivity(), LoginActivity.class);
                    startActivityForResult(intent, 100);
                } else {
                    intent = new Intent(context, MyCollectActivity.class);
                    ActivityUtils.startActivity(context, intent);
                }
                break;
            case R.id.mine_feedback:
                // The extra is a two-element array with a title string first and the feedback URL
                // second.
                intent = new Intent(context, UserAgreementActivity.class)
                        .putExtra("AgreementInfo", new String[]{"客服反馈", WebUrls.feedbackUrl});
                AppUtils.startActivity(context, intent);
                break;
            case R.id.mine_setup:

                intent = new Intent(context, SetupActivity.class);
                ActivityUtils.startActivity(context, intent);
                break;
            case R.id.mine_download:
                if (!PreferenceUtil.isUserLogin()) {
                    intent = new Intent(getActivity(), LoginActivity.class);
                    startActivityForResult(intent, 100);
                } else {
                    intent = new Intent(context, MyDownloadActivity.class);
                    ActivityUtils.startActivity(context, intent);
                }
                break;
            case R.id.mine_wallpaper_set:
                intent = new Intent(context, WallpaperSetActivity.class);
                ActivityUtils.startActivity(context, intent);
                break;
        }
    }

    @Override
    public void hideLoading(Object o) {
        DialogUtils.dismissLoading(loadingDialog);
    }

    @Override
    public void onUserInfoLoaded(Object data) {
        DialogUtils.dismissLoading(loadingDialog);
        // An exact class match, so any other response object is ignored, and only code 1 updates
        // the stored user.
        if (data.getClass().equals(UserInfo.class)) {
            UserInfo response = (UserInfo) data;
            if (response.getCode() == 1) {
                userInfo = response.getResult().getUserinfo();
                refreshUserView();
            }
        }
    }

    private void refreshUserView() {
        // The preference check comes first, so after logout a stale userInfo is hidden without
        // clearing it.
        if (!PreferenceUtil.isUserLogin() || userInfo == null) {
            mine_nologin_rl.setVisibility(View.VISIBLE);
            mine_login_rl.setVisibility(View.GONE);
        } else {
            mine_nologin_rl.setVisibility(View.GONE);
            mine_login_rl.setVisibility(View.VISIBLE);
            mine_userid.setText("ID:" + userInfo.getUserid());
            mine_username.setText(userInfo.getUsername());
            // Needs a non-null phone number; an empty string records the phone as not bound, any
            // other value as bound.
            PreferenceUtil.setBindingPhone(!userInfo.getPhonenumber().equals(""));
            CommonUtils.loadImage(getActivity(), userInfo.getHeadurl(), mine_picture);
        }
    }

    /**
     * Does nothing when already logged in; in that state this panel is hidden anyway.
     */
    private void gotoLoginIfNeeded() {
        if (!PreferenceUtil.isUserLogin()) {
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            startActivityForResult(intent, 100);
        }
    }

    /**
     * Delivered on the main thread because the handlers touch views. Two message types reload from
     * the server when logged in; the logout type only redraws, which shows the logged-out panel
     * because isUserLogin is now false; other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void isLoginSuccessToEvent(ConfigStore messageEvent) {
        switch (messageEvent.getType()) {
            case "mineFragmentChange":
                if (PreferenceUtil.isUserLogin()) {
                    presenter.loadUserInfo(getActivity(), PreferenceUtil.getWallpaperLoginLd());
                }
                break;
            case "loginonBackToMine":
                if (PreferenceUtil.isUserLogin()) {
                    presenter.loadUserInfo(getActivity(), PreferenceUtil.getWallpaperLoginLd());
                }
                break;
            case "loginOutBackToMine":
                refreshUserView();
                break;
            default:
                break;
        }
    }
}
