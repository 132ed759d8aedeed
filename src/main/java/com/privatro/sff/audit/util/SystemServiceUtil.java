/*
 * Returns typed system service handles. The first four are fetched through
 * MyApplication.appContext and the window manager through the caller's context. Each call asks the
 * context again. getSystemService returns null for a service the device lacks, and the cast passes
 * that null through to the caller.
 */
package com.privatro.sff.audit.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.privatro.sff.MyApplication;

public class SystemServiceUtil {

    public static WifiManager getWifiManager() {
        return (WifiManager)MyApplication.appContext.getSystemService(Context.WIFI_SERVICE);
    }

    public static InputMethodManager getInputMethodManager() {
        return (InputMethodManager)MyApplication.appContext.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public static TelephonyManager getTelephonyManager() {
        return (TelephonyManager)MyApplication.appContext.getSystemService(Context.TELEPHONY_SERVICE);
    }

    public static ConnectivityManager getConnectivityManager() {
        return (ConnectivityManager)MyApplication.appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    public static WindowManager getWindowManager(Context context) {
        return (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
    }
}
