/*
 * Obtains the device OAID from the Umeng SDK. It keeps the value in the static theOAID and in the
 * "config" preferences under "crazy_oaid_ld", and getDeviceID reads the stored copy.
 */
package com.privatro.sff.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;
import com.privatro.sff.MyApplication;
import com.umeng.commonsdk.UMConfigure;

import java.util.ArrayList;
import java.util.Arrays;

public class IDT implements IIdentifierListener {
    /**
     * Placeholder identifiers that setDeviceID rejects.
     */
    private static ArrayList invalidOAID = new ArrayList(Arrays.asList(new String[]{ "0000000000000000", "00000000-0000-0000-0000-000000000000"} ));
    public static String theOAID = null;
    /**
     * Returns an empty string until an id has been stored, or if reading fails.
     */
    public static String getDeviceID(Context context) {
        String deviceId = "";
        try {
            SharedPreferences sp = MyApplication.getContext().getSharedPreferences("config", Context.MODE_PRIVATE);
            deviceId = sp.getString("crazy_oaid_ld", "");
        } catch (Throwable e) { }

        return deviceId;
    }

    public static void init(Context context) {
        try{
            // The OAID arrives asynchronously through this callback.
            UMConfigure.getOaid(context, oaid -> {
                setDeviceID(oaid);
            });
        }catch (Throwable e){

        }
    }
    @Override
    public void onSupport(IdSupplier idSupplier) {

    }

    public static void setDeviceID(String id) {
        // Only the first usable id is kept in memory, and the stored value is written only once:
        // an id already saved from earlier wins over the new one.
        if (theOAID == null && !TextUtils.isEmpty(id) && !invalidOAID.contains(id)) {
            theOAID = id;
            if (!TextUtils.isEmpty(getDeviceID(MyApplication.getContext())))
                return;
            SharedPreferences.Editor editor = MyApplication.getContext().getSharedPreferences("config", Context.MODE_PRIVATE).edit();
            editor.putString("crazy_oaid_ld", id);
            editor.commit();
        }
    }
}
