/*
 * Login page that signs the user in through WeChat once the agreement checkbox is ticked. Tapping
 * the login button shows the progress overlay and sends a WeChat auth request. The result comes
 * back later as a LoginEvent on the EventBus, which the activity listens to between initViews and
 * onDestroy. A success event stores the login flag, passes the auth code on through ConfigStore,
 * returns RESULT_OK with the launching intent and finishes. A cancel event hides the overlay, and
 * the checkbox state is kept in the image's tag as "0" or "1".
 */
package com.privatro.sff.audit.view.activity;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.privatro.sff.R;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.privatro.sff.audit.base.BaseActivity;
import com.privatro.sff.audit.base.BaseView;
import com.privatro.sff.audit.util.PreferenceUtil;
import com.privatro.sff.audit.util.SystemServiceUtil;
import com.privatro.sff.audit.util.app.AppInstallUtils;
import com.privatro.sff.event.LoginEvent;
import com.privatro.sff.mvp.event.ConfigStore;
import com.privatro.sff.mvp.presenter.ActivityPresenter;
import com.privatro.sff.utils.AppUtils;
import com.privatro.sff.utils.ImageLoader;
import com.privatro.sff.utils.ToastHelper;
import com.privatro.sff.utils.AppConfig;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.mm.opensdk.utils.Log;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginActivity  extends BaseActivity<ActivityPresenter> implements BaseView,View.OnClickListener {
    private Intent intent;
    @BindView(R.id.login_back)
    View loginBack;
    @BindView(R.id.login_serviceagreement)
    TextView loginServiceagreement;
    @BindView(R.id.login_privacypolicy)
    TextView loginPrivacypolicy;
    @BindView(R.id.progress)
    RelativeLayout progress;
    @BindView(R.id.ratio_agree_img)
    ImageView ratio_agree_img;
    private final int requestCode=1;
    @Override
    protected void initParams() {
        presenter = new ActivityPresenter();
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this);
        intent = getIntent();
        // Pairs with the unregister in onDestroy; while registered, LoginEvent posts reach
        // isWXLoginSuccessToEvent on the main thread.
        EventBus.getDefault().register(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_audit_act;
    }

    @Override
    protected void initListeners() {

    }

    private void requestWxLogin() {
        // Without the WeChat app no request is sent, and the overlay that onClick showed is hidden
        // again with no message.
        final boolean isInstallWx = AppInstallUtils.isAppInstalled(this, "com.tencent.mm");
        if (!isInstallWx) {
            progress.setVisibility(View.GONE);
            return;
        }

        AppConfig.appMode =4;
        // The same app id string is used both to create the API and to register it.
        IWXAPI wxapi = WXAPIFactory.createWXAPI(context, context.getResources().getString(R.string.wechat_app_id));
        wxapi.registerApp(getResources().getString(R.string.wechat_app_id));
        SendAuth.Req req = new SendAuth.Req();
        // The reply does not come back to this method; the activity learns of it only through the
        // LoginEvent handled below.
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo";
        wxapi.sendReq(req);
    }


    private void hideKeyboard() {
        try {
            // peekDecorView returns null when the window has no decor yet, and then there is no
            // keyboard to hide.
            View view = this.getWindow().peekDecorView();
            if (view != null) {
                InputMethodManager inputManager = SystemServiceUtil.getInputMethodManager();
                inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (intent!=null) {
            setResult(RESULT_OK, intent);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.d("wxRegLoginAccessToken", "EventBus.getDefault().unregister");
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void isWXLoginSuccessToEvent(LoginEvent messageEvent) {
        Log.d("wxRegLoginAccessToken", "isWXLoginSuccessToEvent");
        // Only two type strings are acted on; any other LoginEvent leaves the page unchanged.
        switch (messageEvent.getType()) {
            case "audit_LoginonBackToApp":
                onWxAuthCodeReceived(messageEvent.getCode());
                break;
            case "loginonBackToAppCancel":
                progress.setVisibility(View.GONE);
                hideKeyboard();
                break;
            default:
                break;
        }
    }


    private void onWxAuthCodeReceived(String code) {
        Log.d("wxRegLoginAccessToken", "code=" + code);
        // 授权成功：沿用已存的 ld，记下登录状态，通知"我的"页刷新用户信息后返回
        PreferenceUtil.setUserLogin(true);
        // The auth code is handed on under the key loginonBackToMine, and the login flag is
        // already stored before the result is delivered.
        ConfigStore.put("loginonBackToMine", code);
        progress.setVisibility(View.GONE);
        // intent is the one this activity was started with, returned as the result data.
        setResult(RESULT_OK, intent);
        finish();
    }




    @OnClick({R.id.login_wechat,R.id.login_back,R.id.login_serviceagreement,R.id.login_privacypolicy,R.id.ratio_agree_img})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //关闭页面
            case R.id.login_back:
                finish();
                break;
            //同意
            case R.id.ratio_agree_img:
                // Flips the tag between "1" and "0" and swaps the icon to match. The tag must
                // already be set, because getTag().toString() needs a non-null tag.
                if(AppUtils.parseTagValue(ratio_agree_img.getTag().toString())==1){
                    ratio_agree_img.setTag("0");
                    ImageLoader.loadResource(context,ratio_agree_img,R.drawable.ic_agree_unchecked);
                }else {
                    ratio_agree_img.setTag("1");
                    ImageLoader.loadResource(context,ratio_agree_img,R.drawable.ic_agree_checked);
                }
                break;
            //微信登录
            case R.id.login_wechat:
                // Login is refused only when the tag parses to 0; any other value goes ahead with
                // the request.
                if(AppUtils.parseTagValue(ratio_agree_img.getTag().toString())==0){
                    ToastHelper.showToast(context,"勾选同意《用户协议》和《隐私政策》后才可登录");
                }else {
                    progress.setVisibility(View.VISIBLE);
                    requestWxLogin();
                }
                break;
            //服务协议
            case R.id.login_serviceagreement:
                // The target activity gets a two-element array holding the page title first and
                // the URL second; by the titles, argument 2 gives the user agreement and 1 the
                // privacy policy.
                String[] serviceAgreementInfo={"用户协议",AppUtils.getAgreementUrl(context,2)};
                startActivity(new Intent(context, UserAgreementActivity.class).putExtra("AgreementInfo",serviceAgreementInfo));
                break;
            //隐私政策
            case R.id.login_privacypolicy:
                String[] privacyPolicyInfo={"隐私政策",AppUtils.getAgreementUrl(context,1)};
                startActivity(new Intent(context, UserAgreementActivity.class).putExtra("AgreementInfo",privacyPolicyInfo));
                break;
        }

    }

}
