/*
 * Registers the app id from the wechat_app_id string resource with the WeChat SDK; the true flag
 * asks the SDK to check the app's signature.
 */
package com.privatro.sff.helper;

import android.app.Activity;

import com.privatro.sff.R;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 向微信注册本应用的app id
 */
public class LoginHelper {

    public void init(Activity activity) {
        String appId = activity.getString(R.string.wechat_app_id);
        WXAPIFactory.createWXAPI(activity, appId, true).registerApp(appId);
    }
}
