/* Stand-in for the DP content SDK (com.bytedance.sdk.dp): init and the widget factory. init reports success to the config's InitListener (posted on the main thread); the draw widget is a local plain feed (DPDrawFragment). */
package com.bytedance.sdk.dp;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class DPSdk {

    private static volatile boolean initSuccess;

    private static final IDPWidgetFactory factory = new IDPWidgetFactory() {
        @Override
        public IDPWidget createDraw(DPWidgetDrawParams params) {
            return DPDrawFragment.newInstance(params != null ? params : DPWidgetDrawParams.obtain());
        }
    };

    private DPSdk() {
    }

    /** configName names the SDK settings file in assets; the stand-in reads none. */
    public static void init(Context context, String configName, DPSdkConfig config) {
        initSuccess = true;
        final DPSdkConfig.InitListener listener = config != null ? config.initListener : null;
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.onInitComplete(true);
                }
            });
        }
    }

    public static boolean isInitSuccess() {
        return initSuccess;
    }

    public static IDPWidgetFactory factory() {
        return factory;
    }
}
