/*
 * Static helpers shared across the app: starting activities from any context, reading the
 * logged-in user from the stored AppDataBean JSON, date math, amount rounding, network and
 * permission checks, package lookups and Umeng reporting. The user and amount helpers read through
 * ConfigPrefs, so they see whatever setHbdspData wrote last.
 */
package com.privatro.sff.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.privatro.sff.MyApplication;
import com.privatro.sff.model.bean.AppDataBean;
import com.umeng.analytics.MobclickAgent;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class AppUtils {

    /**
     * @param agreementType 1 隐私政策，2 用户协议
     */
    public static String getAgreementUrl(Context context, int agreementType) {
        // Any value other than 1, including 0, gives the user agreement; context is not used.
        return agreementType == 1 ? WebUrls.privacyPolicyUrl : WebUrls.userAgreementUrl;
    }

    public static void startActivity(Context context, Intent intent) {
        // A non-activity context, such as the application context used by AppLaunchHelper.open,
        // needs FLAG_ACTIVITY_NEW_TASK to start an activity.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * @return 已登录用户（微信登录写入本地数据的userInfo），未登录时为null
     */
    public static AppDataBean.UserInfoBean getCurrentUser(Context context) {
        // Parses the stored JSON on every call, and treats a user id of 0 the same as no user.
        AppDataBean.UserInfoBean user = new Gson().fromJson(ConfigPrefs.getConfigData(), AppDataBean.class).getUserInfo();
        return user == null || user.getUserID() == 0 ? null : user;
    }

    /**
     * @return 已登录用户的ID，未登录时为0
     */
    public static int getUserId() {
        AppDataBean.UserInfoBean user = getCurrentUser(MyApplication.getContext());
        return user == null ? 0 : user.getUserID();
    }

    /**
     * @return 今天的日期数字 yyyyMMdd
     */
    public static int getShortDate() {
        // Year, month and day digits packed into one int, so equal values mean the same calendar
        // day and later days compare greater.
        return Integer.parseInt(new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date()));
    }

    /**
     * @param addTime "yyyy-MM-dd HH:mm:ss"
     * @return 任务剩余有效毫秒数（添加后24小时内有效），过期或无法解析时为负
     */
    public static long getTimeDiff(String addTime) {
        try {
            Date added = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(addTime);
            // Adds one day in milliseconds to the parsed time: a task added 23 hours ago gives
            // about 3,600,000, and one added 25 hours ago about -3,600,000.
            return added.getTime() + 24 * 60 * 60 * 1000L - System.currentTimeMillis();
        } catch (ParseException | NullPointerException e) {
            // A null addTime ends here through the caught NullPointerException, as does an
            // unparseable string.
            return -1;
        }
    }

    /**
     * @return 标签"1"为1（已勾选），其它为0
     */
    public static int parseTagValue(String tag) {
        return "1".equals(tag) ? 1 : 0;
    }

    /**
     * @return 单位金额的整数字符串（仍可被MoneyUtils.add相加）
     */
    public static String formatAmount(String amount) {
        // Rounds half up to whole units: 12.5 becomes 13 and 12.4 becomes 12, and empty or null
        // input gives 0.
        return ConfigPrefs.toBigDecimal(amount).setScale(0, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    /**
     * @return 有网络连接时不为null
     */
    public static NetworkInfo getNetworkInfo(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // Returns null both when there is no active network and when one exists but is not
        // connected.
        return info != null && info.isConnected() ? info : null;
    }

    /**
     * @param type 1 微信登录需要的手机状态权限，其它为存储权限
     */
    public static boolean checkPermission(int type, Context context) {
        // Checks only the first permission of each group.
        String permission = type == 1 ? PermissionList.phonePermissions[0] : PermissionList.storagePermissions[0];
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static boolean isActivityDestroyed(Activity activity) {
        // Counts a finishing activity as destroyed, so callers stop touching an activity that is
        // on its way out.
        return activity.isFinishing() || activity.isDestroyed();
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void reportEvent(String eventId) {
        MobclickAgent.onEvent(MyApplication.getContext(), eventId);
    }

    public static void reportError(Throwable e) {
        MobclickAgent.reportError(MyApplication.getContext(), e);
    }

    public static void logDeviceInfo() {
        // Writes the manufacturer, model, SDK level and ConfigPrefs device id to logcat under the
        // tag AppUtils.
        Log.i("AppUtils", Build.MANUFACTURER + " " + Build.MODEL + " SDK " + Build.VERSION.SDK_INT
                + " DeviceID " + ConfigPrefs.getDeviceId());
    }
}
