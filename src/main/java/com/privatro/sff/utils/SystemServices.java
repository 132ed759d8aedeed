/*
 * Returns the telephony, Wi-Fi and connectivity system services, each looked up through the
 * application's context.
 */
package com.privatro.sff.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import com.privatro.sff.MyApplication;

public class SystemServices {

    public static TelephonyManager getTelephonyManager() {
        return (TelephonyManager) MyApplication.getContext().getSystemService(Context.TELEPHONY_SERVICE);
    }

    public static WifiManager getWifiManager() {
        // The Wi-Fi manager is taken from the application context of the context that
        // MyApplication returns.
        return ((WifiManager) MyApplication.getContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE));
    }

    public static ConnectivityManager getConnectivityManager() {
        return (ConnectivityManager) MyApplication.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
    }
}
