/*
 * Shows the stored user's ID, name and avatar, with links to feedback, user agreement and privacy
 * pages and, for a logged-in user (ID not 0), sign-out and account cancellation. Sign-out clears
 * the user fields locally, stores login status 2, saves, and returns RESULT_OK with a "SignOut"
 * extra. Cancellation asks for confirmation, calls AccountApi.cancelAccount, and routes its
 * success into onLoaded and its error into onEmpty. initData must run first, since onClick and
 * initListener use appData and the views it sets up.
 */
package com.privatro.sff.view.home;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.privatro.sff.R;
import com.privatro.sff.model.base.BaseActivity;
import com.privatro.sff.model.base.DataView;
import com.privatro.sff.model.base.Lucky.RedCountDayBean;
import com.privatro.sff.model.base.RequestCallback;
import com.privatro.sff.model.bean.AppDataBean;
import com.privatro.sff.model.bean.BaseApiResultBean;
import com.privatro.sff.presenter.ApiClient;
import com.privatro.sff.utils.AccountApi;
import com.privatro.sff.utils.AppUtils;
import com.privatro.sff.utils.ConfigPrefs;
import com.privatro.sff.utils.ImageLoader;
import com.privatro.sff.utils.StatusBarUtil;
import com.privatro.sff.utils.ToastHelper;
import com.privatro.sff.utils.WebUrls;
import com.privatro.sff.utils.dialogs.ConfirmDialog;
import com.privatro.sff.utils.dialogs.TypedDialog;
import com.privatro.sff.view.webview.UserAgreementActivity;

public class SettingsActivity extends BaseActivity implements View.OnClickListener, DataView {
    public static int REQUEST_CODE = 2001;

    View privacyView, feedbackView, userAgreementView, cancelAccountView, signOutView;
    private ApiClient apiPresenter;
    /**
     * Parsed once in initData; sign-out and cancellation change its user info in place and persist
     * it through saveAppData.
     */
    AppDataBean appData;
    private ConfirmDialog confirmDialog;
    TextView idText, nameText, titleText;
    ImageView avatarView;
    private LinearLayout statusBarLayout;


    /**
     * Only a confirm reaches the server; cancel does nothing here, and each call replaces
     * confirmDialog with a new dialog.
     */
    private void showCancelAccountDialog() {
        confirmDialog = new ConfirmDialog(activity, new ConfirmDialog.ActionListener() {
            @Override
            public void onConfirm() {
                // On error the stored account is left unchanged and the error toast is shown.
                AccountApi.cancelAccount(SettingsActivity.this, new RequestCallback() {
                    @Override
                    public void onSuccess(String requestUrl, String jsonData) {
                        // The server's code decides, in onLoaded.
                        onLoaded(requestUrl, jsonData);
                    }

                    @Override
                    public void onError(String errorMsg) {
                        onEmpty();
                    }
                });


            }

            @Override
            public void onCancel() {

            }
        });
        confirmDialog.setMessage("注销后数据将被全部删除不能再次登录，确定要注销此账户吗？");
        confirmDialog.setCancelText("取消");
        confirmDialog.setConfirmText("确定注销");
        confirmDialog.setCancelable(true);
        confirmDialog.show();
        confirmDialog.showResult();
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        ConfigPrefs.getClockTimes();
        // Taken up front for the sign-out branch; after any branch initListener redraws the header
        // from appData.
        AppDataBean.UserInfoBean userInfo = appData.getUserInfo();
        appData.getEveryDayApplyTask();
        appData.getRedPacketPaoInfo();
        RedCountDayBean.init();
        switch (view.getId()) {
            case R.id.cancel_account:
                showCancelAccountDialog();
                break;
            case R.id.signOut:
                // Clears the same three fields as a successful cancellation; ID 0 is what initData
                // reads as logged out. The SignOut extra lets the caller tell this result from a
                // cancellation, which returns RESULT_OK with no extra.
                userInfo.setUserName("");
                userInfo.setUserID(0);
                userInfo.setHeadPic("");
                ConfigPrefs.setLoginStatusCommit(2);
                saveAppData();
                intent = new Intent();
                intent.putExtra("SignOut", "signout");
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.feedback:
                // UserAgreementActivity takes a {title, url} array; feedback uses
                // WebUrls.feedbackUrl, while the agreement and privacy pages pass 2 and 1 to
                // getAgreementUrl.
                intent = new Intent(activity, UserAgreementActivity.class).putExtra("AgreementInfo", new String[]{"客服反馈", WebUrls.feedbackUrl});
                AppUtils.startActivity(activity,intent);
                break;
            case R.id.userAgreement:
                intent = new Intent(activity, UserAgreementActivity.class).putExtra("AgreementInfo", new String[]{"用户协议", AppUtils.getAgreementUrl(activity, 2)});
                AppUtils.startActivity(activity,intent);
                break;
            case R.id.privacy:
                intent = new Intent(activity, UserAgreementActivity.class).putExtra("AgreementInfo", new String[]{"隐私政策", AppUtils.getAgreementUrl(activity,1)});
                AppUtils.startActivity(activity,intent);
                break;

        }
        // Runs after every branch, including sign-out, so the header shows the cleared values
        // until the activity closes.
        initListener();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_settings;
    }

    @Override
    public void initData() {
        appData = new Gson().fromJson(ConfigPrefs.getConfigData(), AppDataBean.class);
        apiPresenter = new ApiClient();
        apiPresenter.attachView(this);
        idText = findViewById(R.id.userID);
        avatarView = findViewById(R.id.avatar);
        nameText = findViewById(R.id.nameText);
        userAgreementView = findViewById(R.id.userAgreement);
        privacyView = findViewById(R.id.privacy);
        feedbackView = findViewById(R.id.feedback);
        cancelAccountView = findViewById(R.id.cancel_account);
        signOutView = findViewById(R.id.signOut);
        statusBarLayout=findViewById(R.id.statusBarLayout);
        statusBarLayout.setPadding(0, StatusBarUtil.getStatusBarHeight(activity), 0, 0);
        // With user ID 0 both account actions are hidden. Only a logged-in user's cancel view gets
        // a listener here; signOut gets one below in both cases but stays hidden when logged out.
        if (appData.getUserInfo().getUserID() == 0) {
            cancelAccountView.setVisibility(View.GONE);
            signOutView.setVisibility(View.GONE);
        } else {
            cancelAccountView.setOnClickListener(this);
        }
        titleText=findViewById(R.id.title);
        titleText.setText("设置");
        privacyView.setOnClickListener(this);
        feedbackView.setOnClickListener(this);
        userAgreementView.setOnClickListener(this);
        signOutView.setOnClickListener(this);

    }

    @Override
    public TypedDialog.Builder createTask() {
        return null;
    }

    @Override
    public void onLoaded(String requestUrl, String jsonData) {
        try {
            if (requestUrl.contains("/service/cancelaccount")) {
                BaseApiResultBean resultBean = new Gson().fromJson(jsonData, BaseApiResultBean.class);
                // Code 1 means the account was cancelled; any other code shows the server's
                // message and keeps the user logged in.
                if (resultBean.getCode() == 1) {
                    ToastHelper.showToast(activity, "注销成功");
                    AppDataBean.UserInfoBean userInfo = appData.getUserInfo();
                    userInfo.setUserName("");
                    userInfo.setUserID(0);
                    userInfo.setHeadPic("");
                    ConfigPrefs.setLoginStatusCommit(2);
                    saveAppData();
                    setResult(RESULT_OK);
                    finish();
                } else {
                    ToastHelper.showToast(activity, resultBean.getMsg());
                }
            }

        } catch (Exception ex) {
            ex.printStackTrace();
            System.out.println("错误了");
            AppUtils.reportError(ex);

        }

    }

    @Override
    public void onEmpty() {
        ToastHelper.showToast(activity, "错误了");
    }

    @Override
    public void initListener() {
        AppDataBean.UserInfoBean userInfo = appData.getUserInfo();
        idText.setText("" + userInfo.getUserID());
        nameText.setText(userInfo.getUserName());
        if (userInfo.getHeadPic().isEmpty()) {
            ImageLoader.loadResourceWithPlaceholder(SettingsActivity.this, avatarView, R.drawable.avatar_default, R.drawable.avatar_default);
        } else {
            ImageLoader.loadUrlCircleCrop(SettingsActivity.this, avatarView, userInfo.getHeadPic());
        }
    }

    /**
     * Writes the whole appData as JSON back to ConfigPrefs; skipped while appData is null.
     */
    public void saveAppData() {
        if (appData != null) {
            ConfigPrefs.setHbdspData(new Gson().toJson(appData));
        }
    }
}
