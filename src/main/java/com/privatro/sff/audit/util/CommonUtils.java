/*
 * Static helpers for wallpaper mode. Many public methods are aliases that only call another one:
 * dp and dpToPx call dp2px, and setImmersive, setFullScreen and setTranslucentStatusBar call
 * setTransparentStatusBar. Device and channel strings pass through ascii before use. The device id
 * is created lazily in getPrimaryIdValue and kept through PreferenceUtil, so once it is saved,
 * later calls and getUserIdPrefix return the same value. The class itself holds no state.
 */
package com.privatro.sff.audit.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.privatro.sff.MyApplication;
import com.privatro.sff.utils.ImageLoader;

import java.util.List;
import java.util.UUID;

/**
 * 壁纸模式的通用工具：尺寸换算、设备信息（请求头用，只含 ASCII）、屏幕、存储目录、状态栏。
 */
public class CommonUtils {

    /** dp 转 px，用系统资源，不需要 Context。 */
    public static int dp2px(int dp) {
        // Uses the system resources, so the density is the default display's. For example, 10 dp
        // at density 2.75 gives Math.round(27.5) = 28 px.
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static int dp(int dp) {
        return dp2px(dp);
    }

    public static int dpToPx(int dp) {
        return dp2px(dp);
    }

    /** 例如 [1, 2, 3] 得到 "1,2,3"。 */
    public static String joinIds(List<Integer> ids) {
        // An empty list gives an empty string, and a null element is written as "null".
        return TextUtils.join(",", ids);
    }

    public static void loadImage(Context context, String url, ImageView view) {
        ImageLoader.loadUrl(context, view, url);
    }

    public static String getDeviceModel() {
        // Build fields can contain non-ASCII characters. ascii strips them and turns a null into
        // an empty string.
        return ascii(Build.MODEL);
    }

    public static String getBrandName() {
        return ascii(Build.BRAND);
    }

    /** 设备标识：首次生成后保存在配置里。 */
    public static String getPrimaryIdValue() {
        String id = PreferenceUtil.getDeviceId();
        // When no id is stored yet, a dash-free random UUID of 32 hex characters is created,
        // saved, and reused after that.
        if (TextUtils.isEmpty(id)) {
            id = UUID.randomUUID().toString().replace("-", "");
            PreferenceUtil.saveDeviceId(id);
        }
        return id;
    }

    public static int getVersionCodeValue() {
        try {
            Context context = MyApplication.appContext;
            // Reads this app's own package through the application context, so no Context argument
            // is needed. A failed lookup returns 0.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    public static float getDensityValue(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    /** 渠道名：清单里 UMENG_CHANNEL 的值，没有则为空。 */
    public static String getChannelName(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // metaData is null when the manifest declares no meta-data, so that case and a missing
            // key both yield an empty string. toString also covers a value the manifest stored as
            // a number, so 123 becomes "123".
            Object channel = info.metaData == null ? null : info.metaData.get("UMENG_CHANNEL");
            return channel == null ? "" : ascii(channel.toString());
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getChannelType(Context context) {
        return getChannelName(context);
    }

    public static DisplayMetrics getScreenMetrics(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        // getRealMetrics includes the system bar areas. getScreenWidth and getScreenHeight instead
        // read resource metrics, which can leave out the navigation bar.
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        return metrics;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getNavigationBarHeight(Context context) {
        // Looks up the framework dimen by name and returns 0 when the system defines none. The
        // value is the resource size, whether or not a bar is currently shown.
        int id = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static boolean isNetworkAvailable(Context context) {
        // getActiveNetworkInfo returns null when there is no active network, and that case gives
        // false.
        NetworkInfo info = SystemServiceUtil.getConnectivityManager().getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** 反馈用户标识的前缀（设备标识），后接应用代码。 */
    public static String getUserIdPrefix() {
        return getPrimaryIdValue();
    }

    public static String getAppName(Context context) {
        // loadLabel returns the manifest label and falls back to the package name when no label is
        // set.
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    public static String getAppVersion(Context context) {
        try {
            // versionName can be null if the manifest sets none. A failed lookup returns an empty
            // string.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** 下载目录（外部存储 + WallpaperUtil.downloadDir），以 / 结尾。 */
    public static String getSaveDir() {
        // The two parts are joined without adding a separator, so downloadDir itself has to begin
        // with / to form a valid path.
        return Environment.getExternalStorageDirectory().getAbsolutePath() + WallpaperUtil.downloadDir;
    }

    public static String getStorageDir() {
        return getSaveDir();
    }

    /** 地址最后一段，去掉参数，例如 http://a/b/1001.png?x=1 得到 1001.png。 */
    public static String getFileName(String url) {
        // Cuts at the first '?' and then keeps what follows the last '/'. A path with no '/' is
        // returned whole, so "a.png?x" gives "a.png".
        String path = url.contains("?") ? url.substring(0, url.indexOf('?')) : url;
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /** 按屏幕尺寸居中裁剪缩放，用作壁纸。 */
    public static Bitmap scaleBitmap(Context context, Bitmap bitmap) {
        int width = getScreenWidth(context), height = getScreenHeight(context);
        // Taking the larger ratio makes the scaled bitmap cover the screen in both directions. For
        // example, a 1000x1000 image on a 1080x2340 screen gets scale 2.34 and becomes 2340x2340;
        // the crop then keeps x from 630 to 1710 at full height.
        float scale = Math.max((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
        // Math.max keeps rounding from making a side one pixel shorter than the screen, which
        // would make the crop in createBitmap go out of bounds and throw.
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.max(width, Math.round(bitmap.getWidth() * scale)),
                Math.max(height, Math.round(bitmap.getHeight() * scale)), true);
        // Each offset is half the excess on that axis, which centers the crop.
        return Bitmap.createBitmap(scaled, (scaled.getWidth() - width) / 2, (scaled.getHeight() - height) / 2, width, height);
    }

    public static Bitmap toWallpaperBitmap(Context context, Bitmap bitmap) {
        return scaleBitmap(context, bitmap);
    }

    /** 内容延伸到透明状态栏下面（immersive 为 false 时恢复）。 */
    public static void setTransparentStatusBar(Activity activity, boolean immersive) {
        Window window = activity.getWindow();
        // setStatusBarColor only takes effect with this flag set, and the flag stays set after
        // immersive is turned off.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(immersive ? Color.TRANSPARENT : Color.BLACK);
        // LAYOUT_FULLSCREEN with LAYOUT_STABLE lets content draw under the status bar while the
        // insets stay stable. SYSTEM_UI_FLAG_VISIBLE clears every visibility flag, including a
        // light status bar flag set elsewhere.
        window.getDecorView().setSystemUiVisibility(immersive ? View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE : View.SYSTEM_UI_FLAG_VISIBLE);
    }

    public static void setImmersive(Activity activity, boolean immersive) {
        setTransparentStatusBar(activity, immersive);
    }

    public static void setFullScreen(Activity activity, boolean immersive) {
        setTransparentStatusBar(activity, immersive);
    }

    public static void setTranslucentStatusBar(Activity activity, boolean immersive) {
        setTransparentStatusBar(activity, immersive);
    }

    /** 打开本应用的系统设置页（权限），返回时带 requestCode。 */
    public static void openAppSettings(Activity activity, int requestCode) {
        // The package: URI picks this app's details page in the system settings.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivityForResult(intent, requestCode);
    }

    public static void openSettings(Activity activity, int requestCode) {
        openAppSettings(activity, requestCode);
    }

    /** 毫秒转 "mm:ss"；withHours 为 true 且超过一小时时为 "HH:mm:ss"。 */
    public static String formatTime(String millis, boolean withHours) {
        // Parses millis as a decimal long, so a non-numeric string throws NumberFormatException,
        // and parts of a second are dropped. For example, "3725000" gives 01:02:05 with withHours
        // and 62:05 without it.
        long seconds = Long.parseLong(millis) / 1000;
        if (withHours && seconds >= 3600) {
            return String.format("%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
        }
        return String.format("%02d:%02d", seconds / 60, seconds % 60);
    }

    private static String ascii(String value) {
        // Keeps only printable ASCII, from space through '~'. Accented or CJK letters in a brand
        // name are removed.
        return value == null ? "" : value.replaceAll("[^\\x20-\\x7e]", "");
    }
}
