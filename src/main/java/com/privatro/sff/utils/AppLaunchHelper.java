/*
 * Drives app start-up. init either asks for the storage and phone permissions or, once both are
 * decided, calls startNextPage. startNextPage posts to /service/appconfig, and open picks the next
 * screen from the parsed testFlag. open starts that screen from the application context and
 * finishes the calling activity if there is one. A separate static helper posts amount-change
 * records to /service/amountrecord.
 */
package com.privatro.sff.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.privatro.sff.R;
import com.privatro.sff.audit.view.activity.SelectInterestActivity;
import com.privatro.sff.model.base.DataView;
import com.privatro.sff.model.base.RequestCallback;
import com.privatro.sff.model.bean.GromoreBean;
import com.privatro.sff.model.bean.ResultBean;
import com.privatro.sff.view.home.DrawVideoBottomTabActivity;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 启动流程：权限申请，然后按服务端配置进入审核首页或真实首页
 */
public class AppLaunchHelper {
    /**
     * Passed to EasyPermissions, which hands it back to the activity's permission callbacks so
     * they can tell this request apart.
     */
    public static final int PERMISSION_REQUEST_CODE = 1001;

    /**
     * 存储或手机权限未决定（0）时一次申请这三个权限（结果回到activity的EasyPermissions回调），
     * 都已决定（1 授权 / 2 拒绝）时进入下一页并关闭activity
     */
    public void init(Context context, Activity activity) {
        // Either state still at 0 is enough to ask again, and all three permissions are requested
        // together even if one group was already decided.
        if (ConfigPrefs.getStoragePermission() == 0 || ConfigPrefs.getPhonePermission() == 0) {
            EasyPermissions.requestPermissions(activity, context.getString(R.string.permission_rationale),
                    PERMISSION_REQUEST_CODE, PermissionList.storagePermissions[0],
                    PermissionList.storagePermissions[1], PermissionList.phonePermissions[0]);
            // Returns without finishing, so the activity stays alive to receive the permission
            // result.
            return;
        }
        // No view is passed here, so open finishes nothing. This activity is finished right after
        // the request is sent, before the reply arrives.
        startNextPage(context, true, null);
        activity.finish();
    }

    /**
     * 请求 /service/appconfig：testFlag为1进入审核首页，其它结果（含出错）进入真实首页。
     * view是发起的页面（登录页），进入下一页后关闭它
     */
    public void startNextPage(final Context context, final boolean showSplash, final DataView view) {
        AccountApi.post(context, "/service/appconfig", new RequestCallback() {
            @Override
            public void onSuccess(String url, String body) {
                GromoreBean config = null;
                try {
                    ResultBean<GromoreBean> result = new Gson().fromJson(body,
                            new TypeToken<ResultBean<GromoreBean>>() {
                            }.getType());
                    config = result.getResult();
                } catch (RuntimeException e) {
                    AppUtils.reportError(e);
                }
                // A null config, from a parse error or a missing result, goes to the real home, as
                // does any testFlag other than 1.
                open(context, showSplash, view, config != null && config.getTestFlag() == 1);
            }

            @Override
            public void onError(String e) {
                open(context, showSplash, view, false);
            }
        });
    }

    private static void open(Context activityContext, boolean showSplash, DataView view, boolean audit) {
        // 发起的activity可能已关闭，用应用context启动
        Context context = activityContext.getApplicationContext();
        if (audit) {
            AppUtils.startActivity(context, new Intent(context, SelectInterestActivity.class));
        } else {
            DrawVideoBottomTabActivity.startActivity(context, showSplash);
        }
        // Only an Activity view is finished; a null view or a DataView that is not an activity is
        // left as it is.
        if (view instanceof Activity) {
            ((Activity) view).finish();
        }
    }

    /**
     * 记录一次零钱变化
     *
     * @param type "0" 转圈，"2" 看广告翻倍，"3" 新人红包，"clock" 打卡
     */
    public static void postUseAmountRecord(Context context, String type, String amount, String doubleAmount,
                                           String addAmount, String newTotal, int adVideoShowNum, int unused) {
        // Each value goes under its own key, with adVideoShowNum posted as an int and the amounts
        // as strings.
        AccountApi.post(context, "/service/amountrecord", null, "type", type, "amount", amount,
                "doubleAmount", doubleAmount, "addAmount", addAmount, "newTotal", newTotal,
                "adVideoShowNum", adVideoShowNum);
    }
}
