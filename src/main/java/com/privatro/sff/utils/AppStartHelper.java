/*
 * Binds the notification service; while ForegroundServiceManager already holds a binding, repeat
 * calls do nothing.
 */
package com.privatro.sff.utils;

import android.content.Context;

/**
 * 进入首页后的启动工作：显示常驻通知（前台服务）
 */
public class AppStartHelper {

    public static void init(Context context) {
        ForegroundServiceManager.getInstance().bind(context);
    }
}
