/*
 * Asks the MSA SDK for the device OAID and passes it on from the SDK's onSupport listener.
 */
package com.privatro.sff.utils;

import android.content.Context;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

/**
 * 通过MSA SDK取OAID
 */
public class DeviceOaidHelper {

    public interface OaidCallback {
        void onOaidResult(String oaid);
    }

    public void getDeviceIds(Context context, final OaidCallback callback) {
        MdidSdkHelper.InitSdk(context, false, new IIdentifierListener() {
            @Override
            public void onSupport(IdSupplier supplier) {
                // When the supplier is null or unsupported the callback is not called, so callers
                // should not block waiting for it.
                if (supplier != null && supplier.isSupported()) {
                    callback.onOaidResult(supplier.getOAID());
                }
            }
        });
    }
}
