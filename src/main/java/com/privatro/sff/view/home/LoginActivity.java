/*
 * Runs WeChat sign-in behind an agreement checkbox. Login is allowed only while the checkbox's
 * view tag is not 0; tapping login then sends a WeChat auth request. The result returns as a
 * LoginEvent, and its code is posted with an encrypted common-info part to /service/wxlogin.
 * onLoaded copies the returned profile into appData, saves it, marks the login status as 1 and
 * posts /service/initconfig, whose success applies the config and moves on through
 * AppLaunchHelper. initData registers with EventBus and onDestroy unregisters; appData, loaded in
 * initListener, must be non-null before a wxlogin success arrives.
 */
package com.privatro.sff.view.home;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.privatro.sff.R;
import com.privatro.sff.event.LoginEvent;
import com.privatro.sff.model.base.BaseActivity;
import com.privatro.sff.model.base.DataView;
import com.privatro.sff.model.bean.AppDataBean;
import com.privatro.sff.model.bean.AuthLoginBean;
import com.privatro.sff.model.bean.ConfigBean;
import com.privatro.sff.model.bean.ResultBean;
import com.privatro.sff.presenter.ApiClient;
import com.privatro.sff.utils.AccountApi;
import com.privatro.sff.utils.AesUtil;
import com.privatro.sff.utils.AppConfig;
import com.privatro.sff.utils.AppLaunchHelper;
import com.privatro.sff.utils.AppUtils;
import com.privatro.sff.utils.ConfigPrefs;
import com.privatro.sff.utils.EventTracker;
import com.privatro.sff.utils.ImageLoader;
import com.privatro.sff.utils.RewardHelper;
import com.privatro.sff.utils.StatusBarUtil;
import com.privatro.sff.utils.ToastHelper;
import com.privatro.sff.utils.dialogs.TypedDialog;
import com.privatro.sff.view.webview.UserAgreementActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginActivity extends BaseActivity implements View.OnClickListener, DataView {
    /**
     * Its view tag, not its image, holds the agreement state that gates login; onClick changes
     * both together.
     */
    private ImageView agreeCheckBox;

    private ApiClient apiRequester;
    private ImageView closeButton;
    private Button loginButton;

    /**
     * User data parsed from ConfigPrefs in initListener; a successful wxlogin response writes the
     * returned profile into it and persists it through saveAppData.
     */
    private AppDataBean appData;
    private TextView userAgreementText, privacyText;
    private RelativeLayout statusBarLayout;


    /**
     * Sends a WeChat authorization request for the user-info scope; the outcome comes back through
     * EventBus as a LoginEvent handled by isWXLoginSuccessToEvent. AppConfig.appMode is set to 2
     * before the permission check, so it stays 2 even when the check fails and nothing is sent.
     */
    private void startWechatLogin() {
        AppConfig.appMode = 2;
        if (!AppUtils.checkPermission(1, activity)) {
            return;
        }
        IWXAPI api = WXAPIFactory.createWXAPI(activity, activity.getResources().getString(R.string.wechat_app_id));
        api.registerApp(activity.getResources().getString(R.string.wechat_app_id));
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo";
        api.sendReq(req);
    }

    /**
     * Delivered on the main thread. Only the type "loginActivity_LoginonBackToApp" triggers a
     * request; the cancel type and any other type do nothing, so the user stays on this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void isWXLoginSuccessToEvent(LoginEvent event) {
        switch (event.getType()) {
            case "loginonBackToAppCancel":
                break;
            case "loginActivity_LoginonBackToApp":
                // The WeChat code is sent as is, while the param part is the JSON object
                // {"commonInfo": ...} from AccountApi.buildCommonInfo, AES-encrypted to hex; every
                // part is a text/plain RequestBody in one map.
                String code = event.getCode();
                MediaType textType = MediaType.parse("text/plain");
                Map<String, RequestBody> requestParams = new HashMap<String, RequestBody>();
                JsonObject commonParam = new JsonObject();
                commonParam.add("commonInfo", AccountApi.buildCommonInfo(activity));
                String encryptedParam = AesUtil.encryptToHex(commonParam.toString(), "YOUR_PARAM_ENCRYPTION_KEY");
                requestParams.put("code", RequestBody.create(textType, code));
                requestParams.put("param", RequestBody.create(textType, encryptedParam));
                requestParams.put("appCode", RequestBody.create(textType, "meishua"));
                // The response is delivered to onLoaded, which recognises it by the
                // /service/wxlogin path.
                apiRequester.post("/service/wxlogin", requestParams);
                break;

        }

    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.closeButton:
                // Reports RESULT_CANCELED to the starting activity before closing.
                setResult(RESULT_CANCELED);
                finish();
                break;
            case R.id.agreeingCheckBox:
                // 标签 "1" 表示已勾选协议, "0" 表示未勾选
                if (AppUtils.parseTagValue(agreeCheckBox.getTag().toString())==1){
                    agreeCheckBox.setTag("0");
                    ImageLoader.loadResource(activity, agreeCheckBox, R.drawable.check_button);
                }else {
                    agreeCheckBox.setTag("1");
                    ImageLoader.loadResource(activity, agreeCheckBox, R.drawable.check_button_checked);
                }
                break;
            case R.id.openWxB:
                // Only a tag value of 0 blocks login with the toast asking the user to accept both
                // documents; any other value starts the WeChat request.
                if (AppUtils.parseTagValue(agreeCheckBox.getTag().toString())==0) {
                    ToastHelper.showToast(activity, "勾选同意《用户协议》和《隐私政策》后才可登录");
                }else {
                    startWechatLogin();
                }
                break;
            case R.id.userAgreement2:
                // UserAgreementActivity takes a two-element array of title then URL;
                // getAgreementUrl is passed 2 for the user agreement here and 1 for the privacy
                // policy below.
                String[] agreementInfo = new String[]{"用户协议", AppUtils.getAgreementUrl(activity,2)};
                startActivity(new Intent(activity, UserAgreementActivity.class).putExtra("AgreementInfo", agreementInfo));
                break;
            case R.id.provicyRobot:
                String[] privacyInfo = new String[]{"隐私政策", AppUtils.getAgreementUrl(activity,1)};
                startActivity(new Intent(activity, UserAgreementActivity.class).putExtra("AgreementInfo", privacyInfo));
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initData so this activity stops receiving LoginEvent
        // posts once destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initData() {
        EventBus.getDefault().register(this);
        // The client reports results back to this activity through the DataView callbacks onLoaded
        // and onEmpty.
        apiRequester = new ApiClient();
        apiRequester.attachView(this);
        closeButton = findViewById(R.id.closeButton);
        closeButton.setOnClickListener(this);
        loginButton = findViewById(R.id.openWxB);
        loginButton.setOnClickListener(this);
        agreeCheckBox = findViewById(R.id.agreeingCheckBox);
        agreeCheckBox.setOnClickListener(this);
        userAgreementText = findViewById(R.id.userAgreement2);
        userAgreementText.setOnClickListener(this);
        privacyText = findViewById(R.id.provicyRobot);
        privacyText.setOnClickListener(this);
        statusBarLayout=findViewById(R.id.statusBarLayout);
        // Top padding equal to the status bar height keeps the layout's content below the status
        // bar.
        statusBarLayout.setPadding(0, StatusBarUtil.getStatusBarHeight(activity), 0, 0);
    }

    @Override
    public TypedDialog.Builder createTask() {
        return null;
    }

    @Override
    public void onLoaded(String requestUrl, String jsonData) {
        if (requestUrl.contains("/service/initconfig")) {
            // The TypeToken keeps the generic ResultBean<ConfigBean> type so Gson builds a
            // ConfigBean for the result, which is then cast from the raw ResultBean.
            Type type = new TypeToken<ResultBean<ConfigBean>>() {
            }.getType();
            ResultBean resultResponseBody = new Gson().fromJson(jsonData, type);
            // Only code 1 applies the config and calls startNextPage; any other code leaves the
            // screen open, with just the URL and raw body tracked below.
            if (resultResponseBody.getCode() == 1) {
                ConfigBean configBean = (ConfigBean) resultResponseBody.getResult();
                RewardHelper.applyConfigToUserData(activity, configBean);
                AppLaunchHelper appLaunchHelper = new AppLaunchHelper();
                appLaunchHelper.startNextPage(activity, true, this);
                EventTracker.trackEvent("Login_initConfig", "successMessage***************" + configBean.toString());
            }
            // These two tracking events are sent whatever the response code was.
            EventTracker.trackEvent("Login_initConfig", "url***************" + requestUrl);
            EventTracker.trackEvent("Login_initConfig", "successMessage***************" + jsonData);

        }
        if (requestUrl.contains("/service/wxlogin")) {
            Gson gson = new Gson();
            AuthLoginBean wechatAuthorizationResponseBody = gson.fromJson(jsonData, AuthLoginBean.class);
            // Code 1 is success; headUrl maps to headPic, userID to userID and nickName to
            // userName in the stored user info.
            if (wechatAuthorizationResponseBody.getCode() == 1) {
                AuthLoginBean.UserInfoBean userInfoBean
                        = wechatAuthorizationResponseBody.getResult();
                AppDataBean.UserInfoBean local = appData.getUserInfo();
                local.setHeadPic(userInfoBean.getHeadUrl());
                local.setUserID(userInfoBean.getUserID());
                local.setUserName(userInfoBean.getNickName());
                local.getFirstLoginAward();
                appData.getRedPacketPaoInfo().getClickNum();
                // The profile is saved before the login status is set to 1, so stored data already
                // holds it when the status says logged in.
                saveAppData();
                ConfigPrefs.setLoginStatusCommit(1);
                MediaType textType = MediaType.parse("text/plain");
                Map<String, RequestBody> requestParams = new HashMap<String, RequestBody>();
                JsonObject commonParam = new JsonObject();
                commonParam.add("commonInfo", AccountApi.buildCommonInfo(activity));
                String encryptedParam = AesUtil.encryptToHex(commonParam.toString(), "YOUR_PARAM_ENCRYPTION_KEY");
                // Same encrypted common-info part as the wxlogin call but with no code part; the
                // reply returns to onLoaded under /service/initconfig.
                requestParams.put("param", RequestBody.create(textType, encryptedParam));
                requestParams.put("appCode", RequestBody.create(textType, "meishua"));
                apiRequester.post("/service/initconfig", requestParams);
            } else {
                // Shows the server's message and keeps this screen open, so the user can tap login
                // again.
                ToastHelper.showToast(activity, wechatAuthorizationResponseBody.getMsg());
            }
        }
    }

    @Override
    public void onEmpty() {

    }

    @Override
    public void initListener() {
        // Reads the stored JSON into appData; the wxlogin branch of onLoaded uses it directly.
        appData = new Gson().fromJson(ConfigPrefs.getConfigData(), AppDataBean.class);
    }

    /**
     * Serializes the whole appData bean back to ConfigPrefs; nothing is written while appData is
     * null.
     */
    public void saveAppData() {
        if (appData != null) {
            ConfigPrefs.setHbdspData(new Gson().toJson(appData));
        }
    }
}
