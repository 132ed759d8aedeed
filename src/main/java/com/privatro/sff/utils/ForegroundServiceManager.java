/*
 * Singleton that binds ForegroundService with BIND_AUTO_CREATE and, once connected, asks its
 * binder to show the foreground notification. The stored application context works as the bound
 * flag. bind does nothing while it is set, and release clears it before unbinding, so a later bind
 * binds again.
 */
package com.privatro.sff.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

/**
 * 绑定/解绑常驻通知服务 ForegroundService
 */
public class ForegroundServiceManager {
    private static final ForegroundServiceManager instance = new ForegroundServiceManager();
    private Context context;
    private ForegroundService.LocalBinder binder;

    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The cast relies on the service running in this process and returning its
            // LocalBinder.
            binder = (ForegroundService.LocalBinder) service;
            if (binder != null) {
                binder.startForegroundNotification();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            binder = null;
        }
    };

    public static ForegroundServiceManager getInstance() {
        return instance;
    }

    public void bind(Context context) {
        if (this.context == null) {
            this.context = context.getApplicationContext();
            this.context.bindService(new Intent(this.context, ForegroundService.class), connection, Context.BIND_AUTO_CREATE);
        }
    }

    /**
     * 解绑并关闭通知
     */
    public void release() {
        if (context != null) {
            Context bound = context;
            // Cleared before unbinding, so even if unbindService throws, the manager is ready for
            // a new bind.
            context = null;
            binder = null;
            try {
                bound.unbindService(connection);
            } catch (IllegalArgumentException e) {
                // 已经解绑
            }
        }
    }
}
