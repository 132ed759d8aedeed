package com.privatro.sff.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.privatro.sff.R;
import com.privatro.sff.event.LoginEvent;
import com.privatro.sff.utils.AppConfig;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * WeChat answers a login request here. The auth code is posted as a LoginEvent whose type names
 * the screen that asked (AppConfig.appMode): 2 the real LoginActivity, 4 the audit LoginActivity,
 * otherwise the home and the developer screen ("login"). A cancelled or refused login posts
 * "loginonBackToAppCancel". The activity closes itself right after.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, getResources().getString(R.string.wechat_app_id));
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.errCode == BaseResp.ErrCode.ERR_OK && resp instanceof SendAuth.Resp) {
            String type;
            if (AppConfig.appMode == 2) {
                type = "loginActivity_LoginonBackToApp";
            } else if (AppConfig.appMode == 4) {
                type = "audit_LoginonBackToApp";
            } else {
                type = "login";
            }
            EventBus.getDefault().post(new LoginEvent(type, ((SendAuth.Resp) resp).code));
        } else {
            EventBus.getDefault().post(new LoginEvent("loginonBackToAppCancel", ""));
        }
        finish();
    }
}
