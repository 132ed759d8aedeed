/*
 * Settings screen that shows the app version, opens the privacy policy and user agreement pages,
 * logs the user out locally, and deletes the account through a server request after a confirmation
 * dialog. initViews binds the views and shows the account-deletion row only when the user is
 * logged in; initListeners fills the header and version text and shows the logout row on the same
 * condition. onViewClicked routes all six clickable views. Both the logout row and a successful
 * deletion clear the same login preferences and then finish the screen.
 */
package com.privatro.sff.audit.view.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.privatro.sff.MyApplication;
import com.privatro.sff.R;
import com.privatro.sff.audit.base.BaseActivity;
import com.privatro.sff.audit.base.BasePresenter;
import com.privatro.sff.audit.base.BaseView;
import com.privatro.sff.audit.util.PreferenceUtil;
import com.privatro.sff.audit.util.WallpaperUtil;
import com.privatro.sff.model.bean.BaseApiResultBean;
import com.privatro.sff.model.base.RequestCallback;
import com.privatro.sff.mvp.event.ConfigStore;
import com.privatro.sff.mvp.presenter.SetupPresenter;
import com.privatro.sff.utils.AccountApi;
import com.privatro.sff.utils.AppUtils;
import com.privatro.sff.utils.ToastHelper;
import com.privatro.sff.utils.dialogs.ConfirmDialog;

public class SetupActivity extends BaseActivity<BasePresenter> implements BaseView {


    @BindView(R.id.header_return)
    View setupReturn;
    @BindView(R.id.setup_versions)
    RelativeLayout setupVersions;
    @BindView(R.id.setup_privacy)
    RelativeLayout setupPrivacy;
    @BindView(R.id.setup_service)
    RelativeLayout setupService;
    @BindView(R.id.setup_logoff)
    TextView setupLogoff;
    @BindView(R.id.header_text)
    TextView tvHead;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.acount_cancel)
    RelativeLayout acount_cancel;
    private ConfirmDialog logoffDialog;

    /**
     * Reads versionName for this package and prefixes it with V, so 1.2.0 becomes V1.2.0; if the
     * lookup fails the result is just V.
     */
    private String getVersionName() {
        // 获取packagemanager的实例
        PackageManager packageManager = getPackageManager();
        // getPackageName()是你当前类的包名，0代表是获取版本信息
        PackageInfo packInfo = null;
        String version = "";
        try {
            packInfo = packageManager.getPackageInfo(getPackageName(), 0);
            version = packInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // 取不到版本时版本号为空
        }
        return "V" + version;
    }

    /**
     * Nothing is sent until the user confirms. On confirm the deletion request goes out, but the
     * local session is cleared only when the server replies with code 1. Any other code shows the
     * server message and leaves the user logged in. A request error shows a toast and leaves the
     * user logged in too.
     */
    private void showLogoffDialog() {
        logoffDialog = new ConfirmDialog(context, new ConfirmDialog.ActionListener() {
            @Override
            public void onConfirm() {
                //注销账户
                AccountApi.cancelAccount(SetupActivity.this, new RequestCallback() {
                    @Override
                    public void onSuccess(String action, String result) {
                        BaseApiResultBean bean = new Gson().fromJson(result, BaseApiResultBean.class);
                        if (bean.getCode() == 1) {
                            PreferenceUtil.setWallpaperLoginLd("");
                            PreferenceUtil.setUserLogin(false);
                            PreferenceUtil.setBindingPhone(false);
                            MyApplication.isSdkReady = true;
                            WallpaperUtil.loadLikeTypes();
                            ConfigStore.put("loginOutBackToMine", "1");
                            finish();
                            // finish() only schedules the close, so this line and the preference
                            // writes above it still run inside this callback.
                            PreferenceUtil.setMoneyProgress("");
                        } else {
                            ToastHelper.showToast(context, bean.getMsg());

                        }
                    }

                    @Override
                    public void onError(String result) {
                        ToastHelper.showToast(context, "注销失败，请重试");
                    }
                });
            }

            @Override
            public void onCancel() {

            }
        });
        logoffDialog.setMessage("注销后数据将被全部删除不能再次登录，确定要注销此账户吗？");
        logoffDialog.setCancelText("取消");
        logoffDialog.setConfirmText("确定注销");
        // Lets the back key dismiss the dialog without sending the deletion request.
        logoffDialog.setCancelable(true);
        logoffDialog.show();
        logoffDialog.showResult();
    }


    @OnClick({R.id.header_return, R.id.setup_versions, R.id.setup_privacy, R.id.setup_service, R.id.setup_logoff, R.id.acount_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.header_return:
                finish();
                break;
            case R.id.setup_versions:
                break;
            case R.id.setup_privacy:
                // UserAgreementActivity receives a two-item array under AgreementInfo: the page
                // title first, then the URL from getAgreementUrl, called with 1 for the privacy
                // policy here and 2 for the user agreement below.
                String[] privacy = new String[]{"隐私政策", AppUtils.getAgreementUrl(context, 1)};
                startActivity(new Intent(context, UserAgreementActivity.class).putExtra("AgreementInfo", privacy));
                break;
            case R.id.setup_service:
                String[] user = new String[]{"用户协议", AppUtils.getAgreementUrl(context, 2)};
                startActivity(new Intent(context, UserAgreementActivity.class).putExtra("AgreementInfo", user));
                break;
            case R.id.setup_logoff:
                // Local logout with no server call: clears the stored ld and the login and
                // phone-binding flags, sets loginOutBackToMine to 1 in ConfigStore and closes, the
                // same steps a successful account deletion runs.
                PreferenceUtil.setWallpaperLoginLd("");
                PreferenceUtil.setUserLogin(false);
                PreferenceUtil.setBindingPhone(false);
                MyApplication.isSdkReady = true;
                WallpaperUtil.loadLikeTypes();
                ConfigStore.put("loginOutBackToMine", "1");
                finish();
                PreferenceUtil.setMoneyProgress("");
                break;
            case R.id.acount_cancel:
                showLogoffDialog();
                break;
        }
    }

    @Override
    protected void initParams() {
        presenter = new SetupPresenter();

    }

    /**
     * Uses tvHead, tvVersion and setupLogoff, so it needs initViews to have run ButterKnife.bind
     * first; the logout row is hidden when the user is not logged in.
     */
    @Override
    protected void initListeners() {
        tvHead.setText("设置");
        tvVersion.setText(getVersionName());
        if (PreferenceUtil.isUserLogin()) {
            setupLogoff.setVisibility(View.VISIBLE);
        } else {
            setupLogoff.setVisibility(View.GONE);
        }

    }

    @Override
    protected void initViews() {
        // Must come first, since acount_cancel and the other bound fields stay null until this
        // runs.
        ButterKnife.bind(this);

        if (!PreferenceUtil.isUserLogin()) {
            acount_cancel.setVisibility(View.GONE);
        } else {
            acount_cancel.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.setup_activity;
    }


}
