/* Stand-in for the WeChat OpenSDK (com.tencent.mm.opensdk): the handle the app talks to WeChat through. */
package com.tencent.mm.opensdk.openapi;

import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public interface IWXAPI {

    boolean registerApp(String appId);

    boolean isWXAppInstalled();

    boolean sendReq(BaseReq req);

    /** Reads WeChat's answer from the intent WeChat started; false if the intent carries none. */
    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
