/*
 * Reacts only to the CLOSE_NOTIFY action, releasing the binding held by the shared
 * ForegroundServiceManager; other intents are ignored.
 */
package com.privatro.sff.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 通知栏关闭按钮：解绑服务，通知随之消失
 */
public class ForegroundClickReceiver extends BroadcastReceiver {
    public static final String ACTION_CLOSE = "com.privatro.sff.action.CLOSE_NOTIFY";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (ACTION_CLOSE.equals(intent.getAction())) {
            ForegroundServiceManager.getInstance().release();
        }
    }
}
