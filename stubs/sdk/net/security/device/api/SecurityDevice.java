/* Stand-in for the Aliyun device risk SDK (net.security.device.api): remembers init and hands out a session token made locally (a UUID, one per process) instead of one from Aliyun's servers. */
package net.security.device.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

public class SecurityDevice {

    private static final SecurityDevice instance = new SecurityDevice();

    private String appKey;
    private String token;

    private SecurityDevice() {
    }

    public static SecurityDevice getInstance() {
        return instance;
    }

    public synchronized void init(Context context, String appKey, final SecurityInitListener listener) {
        this.appKey = appKey;
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
        }
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.onInitFinish(SecurityCode.SC_SUCCESS);
                }
            });
        }
    }

    public synchronized SecuritySession getSession() {
        SecuritySession result = new SecuritySession();
        if (appKey == null) {
            result.code = SecurityCode.SC_NOT_INIT;
        } else {
            result.code = SecurityCode.SC_SUCCESS;
            result.session = token;
        }
        return result;
    }
}
