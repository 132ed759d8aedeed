/*
 * Sets up every subclass activity in a fixed order in onCreate. It makes the status bar
 * transparent and drawn behind, probes which status-bar dark-mode mechanism the window accepts,
 * and sets the subclass layout. It then runs the hooks initParams, initViews and initListeners
 * around attaching the presenter. The reflective helpers report success as a boolean;
 * getStatusBarMode turns the first success into a mode number, and applyStatusBarMode replays that
 * mode with dark icons. The lifecycle overrides pair MyApplication registration and MobclickAgent
 * calls, and onDestroy detaches and drops the presenter.
 */
package com.privatro.sff.audit.base;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.privatro.sff.MyApplication;
import com.privatro.sff.audit.util.RomUtil;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public abstract class BaseActivity<T extends BasePresenter> extends FragmentActivity implements BaseView {
    protected Context context;
    /**
     * Must be non-null by the time bindPresenter calls attachView; onDestroy sets it back to null.
     */
    protected T presenter;
    /**
     * getStatusBarMode returns one of these three distinct values (0 = none applies), as
     * RomUtil.getRomType numbers the ROMs; applyStatusBarMode compares against them.
     */
    protected static int miuiStatusBarMode = 1;
    protected static int flymeStatusBarMode = 2;
    protected static int marshmallowStatusBarMode = 3;

    /**
     * Applies a dark status bar for the given mode.
     */
    public static void applyStatusBarMode(Activity activity, int statusBarMode) {
        // Below KitKat none of the mechanisms apply, so nothing changes; a mode of 0 or any
        // unknown value also falls through every branch untouched.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return;
        }
        if (statusBarMode == miuiStatusBarMode) {
            setMiuiStatusBarDarkMode(activity, true);
        } else if (statusBarMode == flymeStatusBarMode) {
            setMeizuStatusBarDarkMode(activity.getWindow(), true);
        } else if (statusBarMode == marshmallowStatusBarMode) {
            // setSystemUiVisibility replaces the whole flag set, so LAYOUT_STABLE set in onCreate
            // is not kept; LIGHT_STATUS_BAR makes the status icons dark.
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The translucent flags are cleared and layout is extended under the bar;
        // DRAWS_SYSTEM_BAR_BACKGROUNDS is added because setStatusBarColor has no effect without
        // it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        // Probes with darkmode false to learn which mechanism works, then reapplies that mechanism
        // with dark icons, all before the layout is set.
        applyStatusBarMode(BaseActivity.this, getStatusBarMode(BaseActivity.this, false));
        setContentView(getLayoutId());
        bindPresenter();
        initViews();
        initListeners();
    }

    /**
     * Stores the context, registers with MyApplication (undone in onDestroy) and runs initParams
     * before attachView. The subclass must have set presenter by then, or attachView throws
     * NullPointerException.
     */
    private void bindPresenter() {
        this.context = this;
        MyApplication.getInstance().addActivity(this);
        //初始化控件前获取额外参数一定要放在presenter初始化之前
        initParams();
        presenter.attachView(this);
    }

    /**
     * 用于初始化额外参数
     */
    protected abstract void initParams();

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        MobclickAgent.onResume(BaseActivity.this);
        super.onResume();
    }

    @Override
    protected void onPause() {
        MobclickAgent.onPause(BaseActivity.this);
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters before the null check, so it runs even when no presenter was ever set.
        MyApplication.getInstance().removeActivity(this);
        if (presenter != null) {
            presenter.detachView();
            presenter = null;
        }
    }

    protected abstract void initListeners();

    protected abstract void initViews();

    /**
     * Set the flag to control the statue bar's color between miui and other system.
     *
     * @param darkmode Dark mode set the text color and icon of the status bar to dark,if true.
     */
    public int getStatusBarMode(Activity activity, boolean darkmode) {
        // Returns at the first mechanism that works, and each successful probe has already applied
        // darkmode. Example: on API 23, where both reflective probes return false, the light flag
        // is set and 3 is returned. On API 21 the translucent flag is set and 0 is returned. Below
        // KitKat, or on any exception, the result is 0.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                if (setMiuiStatusBarDarkMode(activity, darkmode)) {
                    return miuiStatusBarMode;
                } else {
                    if (setMeizuStatusBarDarkMode(activity.getWindow(), darkmode)) {
                        return flymeStatusBarMode;
                    }
                    else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                        return marshmallowStatusBarMode;
                    }
                    else {
                    /* For status bar of other system (Android 4.4 and up)
                     *    translucent status bar.
                     *
                     * [note] Zero means noting to do in this situation.
                     */
                        setTranslucentStatusFlag(activity, true);
                    }
                }
            }
        } catch (Exception e) {

        }
        return 0;
    }

    private static boolean setMiuiStatusBarDarkMode(Activity activity, boolean darkmode) {
        Window window = activity.getWindow();
        if(window != null) {
            Class<? extends Window> clazz = window.getClass();
            try {
                Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                int darkModeFlag = field.getInt(layoutParams);
                Method setExtraFlags = clazz.getMethod("setExtraFlags", int.class, int.class);
                // setExtraFlags takes a value and a mask: passing the flag twice sets that bit,
                // while 0 with the flag as mask clears only that bit.
                if(darkmode) {
                    setExtraFlags.invoke(window, darkModeFlag, darkModeFlag);
                } else {
                    setExtraFlags.invoke(window, 0, darkModeFlag);
                }
            } catch (Exception e) {
                return false;
            }
            // Runs only on M and later when RomUtil.isDarkModeSupported() holds; failures are
            // swallowed, so the method still returns true.
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && RomUtil.isDarkModeSupported()) {
                    if(darkmode) {
                        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    } else {
                        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                    }
                }
            } catch (Exception e) {

            }
            return true;
        }
        return false;
    }

    /**
     * A missing field throws NoSuchFieldException and gives false; setAccessible is needed because
     * the fields are not public, and the static bit is read with getInt(null).
     */
    private static boolean setMeizuStatusBarDarkMode( Window window, boolean darkmode) {
        if(window != null) {
            try {
                WindowManager.LayoutParams lp = window.getAttributes();
                Field darkFlag = WindowManager.LayoutParams.class
                        .getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class
                        .getDeclaredField("meizuFlags");
                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                int bit = darkFlag.getInt(null);
                int value = meizuFlags.getInt(lp);
                // Example: value 4 with bit 512 gives 516 in dark mode, and clearing gives 4
                // again, so other bits stay intact.
                if (darkmode) {
                    value |= bit;
                } else {
                    value &= ~bit;
                }
                meizuFlags.setInt(lp, value);
                window.setAttributes(lp);
            } catch (Exception e) {
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * Only the translucent-status bit changes and the other attribute flags are kept; the KitKat
     * minimum is guarded by the caller.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void setTranslucentStatusFlag(Activity activity, boolean on) {
        Window window = getWindow();
        WindowManager.LayoutParams winParams = window.getAttributes();
        if (on) {
            winParams.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        } else {
            winParams.flags &= ~WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        }
        window.setAttributes(winParams);
    }

    protected abstract int getLayoutId();
}
