/*
 * Each getInstance call builds a new IWXAPI from the wechat_app_id string and registers the app.
 * launchMiniProgram then sends a request that opens the given mini program at the given page.
 */
package com.privatro.sff.utils;

import android.app.Activity;

import com.privatro.sff.R;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 打开微信小程序
 */
public class MiniProgramLauncher {
    private final IWXAPI api;

    private MiniProgramLauncher(Activity activity) {
        String appId = activity.getString(R.string.wechat_app_id);
        api = WXAPIFactory.createWXAPI(activity, appId);
        api.registerApp(appId);
    }

    public static MiniProgramLauncher getInstance(Activity activity) {
        return new MiniProgramLauncher(activity);
    }

    /**
     * @param wxAppId 小程序原始id
     * @param path    小程序内的页面路径
     */
    public void launchMiniProgram(String wxAppId, String path) {
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = wxAppId;
        req.path = path;
        // Always the release build, so trial or development builds cannot be opened through this
        // class.
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        api.sendReq(req);
    }
}
