/*
 * Colors the status bar and switches its icons between dark and light. setStatusBarColor acts only
 * on API 23 and later: it removes translucency, sets the icon mode, then lets the window draw the
 * bar background and applies the color. setStatusBarDarkMode picks a strategy from the integer
 * returned by RomUtil.getRomType. Types 1 and 2 use vendor flags set through reflection, type 3
 * uses standard system UI flags, and any other value does nothing. Reflection failures are caught,
 * so a device without those members keeps its current look.
 */
package com.privatro.sff.audit.util;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class StatusBarUtil {
    public static void setStatusBarColor(Activity activity, int color, boolean statusBarDarkMode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            final Window window = activity.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            setStatusBarDarkMode(activity, statusBarDarkMode);
            // The window only paints setStatusBarColor's color when it draws system bar
            // backgrounds itself; translucency is cleared above because a translucent bar would
            // not show the color.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
        }
    }

    public static int getStatusBarHeight(Context context) {
        int result = 0;
        try {
            // Looks up the platform dimension by name; getIdentifier returns 0 when it is absent,
            // and the method then returns 0 rather than throwing.
            int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                result = context.getResources().getDimensionPixelSize(resourceId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static void setStatusBarDarkMode(Activity activity, boolean statusBarDarkMode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            switch (RomUtil.getRomType()) {
                // MIUI
                case 1:
                    setMiuiStatusBarDark(activity, statusBarDarkMode);
                    break;

                // Flyme
                case 2:
                    setMeizuStatusBarDark(activity, statusBarDarkMode);
                    break;

                case 3:
                    setDecorDark(activity, statusBarDarkMode);
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * 魅族中设置状态栏是否为深色（黑色）
     *
     * @param activity 需要设置的Activity
     * @param dark     是否为深色（黑色）
     * @return 是/否成功
     */
    private static boolean setMeizuStatusBarDark(Activity activity, boolean dark) {
        boolean result = false;
        if (activity != null) {
            try {
                WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                // Both members are looked up by name; where either is absent getDeclaredField
                // throws, and the method returns false with the window unchanged.
                Field darkFlag = WindowManager.LayoutParams.class
                        .getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class
                        .getDeclaredField("meizuFlags");
                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                // The flag field is static, so it is read with a null target; meizuFlags is an
                // instance field read from this window's params.
                int bit = darkFlag.getInt(null);
                int value = meizuFlags.getInt(lp);
                // OR sets the bit and AND with its complement clears it, leaving other bits as
                // they were; for example, value 0b0101 with bit 0b0010 becomes 0b0111 when dark,
                // or stays 0b0101 when not.
                if (dark) {
                    value |= bit;
                } else {
                    value &= ~bit;
                }
                meizuFlags.setInt(lp, value);
                // Changing lp alone does not reach the window; setAttributes pushes the edited
                // params back.
                activity.getWindow().setAttributes(lp);
                result = true;
            } catch (Exception e) {
            }
        }
        return result;
    }

    private static void setDecorDark(Activity activity, boolean dark) {
        if (dark) {
            // LIGHT_STATUS_BAR asks for dark icons. Both branches also set LAYOUT_FULLSCREEN,
            // which lets content draw under the status bar. setSystemUiVisibility replaces all
            // earlier visibility flags rather than adding to them.
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        } else {
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }

    public static boolean setMiuiStatusBarDark(Activity activity, boolean dark) {
        Window window = activity.getWindow();
        if (window != null) {
            Class clazz = window.getClass();
            try {
                Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                // The field is static, so the object passed to getInt is ignored.
                int darkModeFlag = field.getInt(layoutParams);
                Method setExtraFlags = clazz.getMethod("setExtraFlags", int.class, int.class);
                if (dark) {
                    setExtraFlags.invoke(window, darkModeFlag, darkModeFlag);//设置黑色字体
                } else {
                    setExtraFlags.invoke(window, 0, darkModeFlag);//清除黑色字体
                }
            } catch (Exception e) {
                // A failed lookup returns false before the system flag step runs.
                return false;
            }
            //较新的 MIUI 还需通过系统API设置
            try {
                // Errors in this step are swallowed, and the method still returns true because the
                // extra flag was already applied.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && RomUtil.isNewRom()) {
                    if (dark) {
                        activity.getWindow().getDecorView().setSystemUiVisibility(
                                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        );
                    } else {
                        activity.getWindow().getDecorView().setSystemUiVisibility(
                                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        );
                    }
                }
            } catch (Exception e) {

            }
        } else {
            // Without a window there is nothing to change.
            return false;
        }
        return true;
    }
}
