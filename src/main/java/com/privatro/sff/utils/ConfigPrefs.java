/*
 * Typed getters and setters over the private SharedPreferences file "config". The file is fetched
 * from the application context on each call. Every setter uses commit, so the write has finished
 * when the call returns, on the calling thread. Most app state lives as one AppDataBean JSON under
 * hbdsp_data: readers parse getConfigData, and writers such as setTaskGoldCount load, change and
 * save the whole document.
 */
package com.privatro.sff.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.privatro.sff.MyApplication;
import com.privatro.sff.audit.util.PreferenceUtil;
import com.privatro.sff.model.bean.AppDataBean;

import java.math.BigDecimal;

/**
 * 应用配置存储（SharedPreferences "config"，与 IDT 同一文件）
 */
public class ConfigPrefs {
    private static final String PREFS_NAME = "config";

    private static SharedPreferences prefs() {
        // Android caches the preferences object per file name, so fetching it on every call only
        // repeats a lookup.
        return MyApplication.getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * @return 已同意隐私协议
     */
    public static boolean isPrivateStartCounts() {
        return prefs().getBoolean("private_start_counts", false);
    }

    public static void setPrivateStartCounts(boolean agreed) {
        prefs().edit().putBoolean("private_start_counts", agreed).commit();
    }

    /**
     * @return 存的字符串，没有时为空串
     */
    public static String getString(String key) {
        return prefs().getString(key, "");
    }

    /**
     * 0 未决定，1 已授权，2 已拒绝
     */
    public static int getStoragePermission() {
        // The default 0 means never decided, which makes AppLaunchHelper.init request the
        // permissions.
        return prefs().getInt("storage_permission", 0);
    }

    public static void setStoragePermission(int state) {
        prefs().edit().putInt("storage_permission", state).commit();
    }

    public static int getPhonePermission() {
        return prefs().getInt("phone_permission", 0);
    }

    public static void setPhonePermission(int state) {
        prefs().edit().putInt("phone_permission", state).commit();
    }

    /**
     * 0 从未登录，1 已登录，2 已退出
     */
    public static int getLoginStatus() {
        return prefs().getInt("login_status", 0);
    }

    public static void setLoginStatusCommit(int status) {
        prefs().edit().putInt("login_status", status).commit();
    }

    public static String getDeviceId() {
        return IDT.getDeviceID(MyApplication.getContext());
    }

    /**
     * @return 登录后存的ld（审核模式登录写入，同一个"config"文件），没有时为空串
     */
    public static String getCrazyLoginLd() {
        return PreferenceUtil.getWallpaperLoginLd();
    }

    /**
     * @return 本地的AppDataBean JSON，还没有时为WebUrls.getDefaultJson()
     */
    public static String getConfigData() {
        String data = prefs().getString("hbdsp_data", "");
        // A missing or empty stored value falls back to the default JSON.
        return data.isEmpty() ? WebUrls.getDefaultJson() : data;
    }

    public static void setHbdspData(String data) {
        prefs().edit().putString("hbdsp_data", data).commit();
    }

    /**
     * 默认true，首次进入首页后置false
     */
    public static boolean isFirstIntoApp() {
        return prefs().getBoolean("first_into_app", true);
    }

    public static void setFirstIntoApp(boolean first) {
        prefs().edit().putBoolean("first_into_app", first).commit();
    }

    /**
     * @return true时跳过 /service/initconfig
     */
    public static boolean isInitConfig() {
        return prefs().getBoolean("init_config", false);
    }

    public static boolean isBulletShow() {
        return prefs().getBoolean("bullet_show", true);
    }

    public static void setBulletShow(boolean show) {
        prefs().edit().putBoolean("bullet_show", show).commit();
    }

    public static void savePauseTime() {
        // Stores wall-clock milliseconds, so subtracting getPauseTime from
        // System.currentTimeMillis gives the time since the last save.
        prefs().edit().putLong("pause_time", System.currentTimeMillis()).commit();
    }

    /**
     * @return 上次onPause的时间，没有时为0
     */
    public static long getPauseTime() {
        return prefs().getLong("pause_time", 0);
    }

    public static int getIntValue(String key) {
        // Missing keys read as 0; RewardHelper keeps clock_day and clock_times through this pair.
        return prefs().getInt(key, 0);
    }

    public static void putIntValue(String key, int value) {
        prefs().edit().putInt(key, value).commit();
    }

    /**
     * @return 打卡天数：当天看满 RewardHelper.dailyLimit 个广告的天数（RewardHelper.updateAdShowNum 记入）
     */
    public static int getClockTimes() {
        return getIntValue("clock_times");
    }

    /**
     * 任务广告今日已看次数，写入 TaskItemView 读取的 everyDayApplyTask.day_taskNum
     */
    public static void setTaskGoldCount(int count) {
        // Rewrites the whole JSON and stamps today's date beside the count, the same date field
        // RewardHelper.resetLimits compares before trusting a daily count.
        AppDataBean appData = new Gson().fromJson(getConfigData(), AppDataBean.class);
        appData.getEveryDayApplyTask().setShortDate(AppUtils.getShortDate());
        appData.getEveryDayApplyTask().setDay_taskNum(count);
        setHbdspData(new Gson().toJson(appData));
    }

    /**
     * @return 空串为0
     */
    public static BigDecimal toBigDecimal(String value) {
        // Null, empty or blank input gives zero and surrounding spaces are trimmed; any other
        // non-number, such as "abc", throws NumberFormatException.
        return value == null || value.trim().isEmpty() ? BigDecimal.ZERO : new BigDecimal(value.trim());
    }

    public static BigDecimal toBigDecimal(int value) {
        return new BigDecimal(value);
    }

    public static String formatDecimal(BigDecimal value, int scale) {
        // Rounds half up: 1.235 at scale 2 gives 1.24, and 1.234 gives 1.23.
        return value.setScale(scale, BigDecimal.ROUND_HALF_UP).toPlainString();
    }
}
