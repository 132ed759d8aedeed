/*
 * Stores app settings and cached server data in one private SharedPreferences file named config,
 * reached through getPreferences. Simple values map one to one onto keys. Column lists are turned
 * into JSON with Gson on save and parsed back on read, and downloaded video ids live in one string
 * with a comma after each id. Some writers use commit, which writes to disk synchronously and
 * blocks the caller; others use apply, which updates memory at once and writes in the background.
 * Reads see either kind of change immediately.
 */
package com.privatro.sff.audit.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.privatro.sff.MyApplication;
import com.privatro.sff.audit.model.bean.InitializeBean;

import java.util.ArrayList;
import java.util.List;

public class PreferenceUtil {

    /**
     * Returns the list written by saveDynamicColumns; an absent or empty entry yields a new empty
     * list.
     */
    public static ArrayList<InitializeBean.ResultBean.ColumninfoBean.DynamicColumnBean> getDynamicColumns() {
        SharedPreferences sp = getPreferences();
        String listJson = sp.getString("DynamicTitleConfig", "");
        ArrayList<InitializeBean.ResultBean.ColumninfoBean.DynamicColumnBean> titleConfigDataBeanList
                = new ArrayList<>();
        if (!TextUtils.isEmpty(listJson)) {
            Gson gson = new Gson();
            // The TypeToken keeps the generic element type, so Gson builds DynamicColumnBean
            // objects rather than plain maps; malformed JSON makes fromJson throw.
            titleConfigDataBeanList = gson.fromJson(listJson
                    , new TypeToken<ArrayList<InitializeBean.ResultBean.ColumninfoBean.DynamicColumnBean>>() {
                    }.getType());
        }
        return titleConfigDataBeanList;
    }

    public static void saveMainConfig(String mainConfigValue) {
        getPreferences().edit().putString("spMainConfig", mainConfigValue).commit();
    }

    public static void setMainImgShowWidth(int width) {
        getPreferences().edit().putInt("MainImgShowWidth", width).commit();
    }

    public static void setLockScreenFilePath(String path) {
        getPreferences().edit().putString("LockScrennFilePath", path).commit();
    }

    public static boolean isStoragePermissionGranted(Context context) {
        // Returns only the flag stored by setStoragePermissionState, false by default; it does not
        // ask the system whether the permission is granted.
        return getPreferences().getBoolean("storage_permission_state", false);
    }

    public static String getUserAgent() {
        // This default is used until some caller stores name_ua; no method in this class writes
        // that key.
        return getPreferences().getString("name_ua", "Mozilla/5.0 (Linux; Android 4.4; Nexus 4 Build/KRT16H) "
                + "AppleWebKit/537.36(KHTML, like Gecko) Version/4.0 Chrome/30.0.0.0 Mobile Safari/537.36");
    }

    public static boolean isDetailActivity() {
        return getPreferences().getBoolean("isDetailActivity", false);
    }

    public static boolean isUserLogin() {
        return getPreferences().getBoolean("user_is_login", false);
    }

    public static boolean isLockShowSwitchOpen() {
        // Defaults to true, so the switch counts as open until it is first toggled.
        return getPreferences().getBoolean("LockShowSwitchOpen", true);
    }

    public static void setCityState() {
        // Always stores 1; the method takes no argument, and no method in this class reads the
        // key.
        getPreferences().edit().putInt("CityState",1).apply();
    }

    public static String getLockScreenFilePath() {
        return getPreferences().getString("LockScrennFilePath", "");
    }

    public static void setUserLogin(boolean isLogin) {
        getPreferences().edit().putBoolean("user_is_login", isLogin).apply();
    }

    public static void setWallpaperLoginLd(String id) {
        getPreferences().edit().putString("wallpaper_login_ld", id).apply();
    }
    public static void saveDeviceId(String id) {
        getPreferences().edit().putString("UUID_DEVICE_ID", id).commit();
    }
    public static void clearDownloadedVideoIds() {
        // Resets the id list, after which getDownloadedVideoIds returns "".
        getPreferences().edit().putString("SharedDownloadedVideoId", "").commit();
    }
    public static void setDetailActivity(boolean open) {
        getPreferences().edit().putBoolean("isDetailActivity", open).commit();
    }

    public static void addDownloadedVideoId(String id) {
        // Appends the id plus a trailing comma to the stored string without checking for
        // duplicates; adding 7 twice to "3," gives "3,7,7,".
        String old = getDownloadedVideoIds();
        old += id + ",";
        getPreferences().edit().putString("SharedDownloadedVideoId", old).commit();
    }

    public static void setStoragePermissionState(Context context, boolean state) {
        getPreferences().edit().putBoolean("storage_permission_state", state).apply();
    }

    public static void setFeedbackEnabled(boolean enabled) {
        getPreferences().edit().putBoolean("name_feedback", enabled).commit();
    }

    public static String getDownloadedVideoIds() {
        // Ids each followed by a comma, e.g. "3,7,"; empty when none have been added.
        return getPreferences().getString("SharedDownloadedVideoId", "");
    }

    public static void setMoneyProgress(String json) {
        getPreferences().edit().putString("MONEY_FRIST_PROGRESS", json).apply();
    }

    public static void saveFirstRedPacket(String json){
        getPreferences().edit().putString("MONRY_FRIST_REDPACKED", json).apply();
    }

    public static String getMoneyProgress() {
        return getPreferences().getString("MONEY_FRIST_PROGRESS", "");
    }

    public static String getWallpaperLoginLd() {
        return getPreferences().getString("wallpaper_login_ld", "");
    }
    public static String getDeviceId() {
        return getPreferences().getString("UUID_DEVICE_ID", "");
    }

    public static String getFirstRedPacket(){
        return getPreferences().getString("MONRY_FRIST_REDPACKED","");
    }

    //获取静态标题栏
    public static ArrayList<InitializeBean.ResultBean.ColumninfoBean.StaticColumnBean>
    getStaticColumns() {
        SharedPreferences sp = getPreferences();
        // Same pattern as getDynamicColumns, but under the key written by saveStaticColumns.
        String listJson = sp.getString("spStaticTitleConfig", "");
        ArrayList<InitializeBean.ResultBean.ColumninfoBean.StaticColumnBean> titleConfigDataBeanList
                = new ArrayList<>();
        if (!TextUtils.isEmpty(listJson)) {
            Gson gson = new Gson();
            titleConfigDataBeanList = gson.fromJson(listJson
                    , new TypeToken<ArrayList<InitializeBean.ResultBean.ColumninfoBean.StaticColumnBean>>() {
                    }.getType());
        }
        return titleConfigDataBeanList;
    }
    public static boolean isFeedbackEnabled() {
        return getPreferences().getBoolean("name_feedback", false);
    }

    public static void toggleLockShowSwitch() {
        // Reads the current value and writes its negation; starting from the default true, the
        // first call stores false.
        getPreferences().edit().putBoolean("LockShowSwitchOpen", !isLockShowSwitchOpen()).apply();
    }

    public static void setBindingPhone(boolean needBind) {
        getPreferences().edit().putBoolean("binding_phone", needBind).commit();
    }

    //保存静态标题栏
    public static void saveStaticColumns(List<InitializeBean.ResultBean.ColumninfoBean.StaticColumnBean> titleConfigDataBeanList) {
        Gson gson = new Gson();
        // Gson writes the list as a JSON array string that getStaticColumns parses back; it
        // replaces the whole previous value.
        String listJson = gson.toJson(titleConfigDataBeanList);
        getPreferences().edit().putString("spStaticTitleConfig", listJson).commit();
    }

    //保存动态标题栏
    public static void saveDynamicColumns(List<InitializeBean.ResultBean.ColumninfoBean.DynamicColumnBean> titleConfigDataBeanList) {
        Gson gson = new Gson();
        String listJson = gson.toJson(titleConfigDataBeanList);
        getPreferences().edit().putString("DynamicTitleConfig", listJson).commit();
    }

    private static SharedPreferences getPreferences() {
        // MyApplication.appContext must be set before any method here runs. Android caches one
        // SharedPreferences object per name in a process, so repeated calls return the same
        // instance.
        return MyApplication.appContext.getSharedPreferences("config",
                Context.MODE_PRIVATE);
    }
}
