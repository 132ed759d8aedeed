/* Stand-in for the MSA device-id SDK (com.bun.miitmdid): answers with ids made locally. The OAID is a random UUID made once per process (the app stores the first one it gets); VAID and AAID are derived from it. A certificate is only checked for being non-empty, and InitSdk does not require one. */
package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

import java.util.UUID;

public final class MdidSdkHelper {

    private static String oaid;

    private MdidSdkHelper() {
    }

    /** Returns false for an empty certificate. */
    public static boolean InitCert(Context context, String certPem) {
        return certPem != null && !certPem.trim().isEmpty();
    }

    /** Calls the listener at once and returns INIT_INFO_RESULT_OK. */
    public static int InitSdk(Context context, boolean isLogOn, IIdentifierListener listener) {
        if (context == null || listener == null) {
            return InfoCode.INIT_ERROR_SDK_CALL_ERROR;
        }
        final String id = getOaid();
        listener.onSupport(new IdSupplier() {
            @Override
            public boolean isSupported() {
                return true;
            }

            @Override
            public boolean isLimited() {
                return false;
            }

            @Override
            public String getOAID() {
                return id;
            }

            @Override
            public String getVAID() {
                return "vaid-" + id;
            }

            @Override
            public String getAAID() {
                return "aaid-" + id;
            }
        });
        return InfoCode.INIT_INFO_RESULT_OK;
    }

    private static synchronized String getOaid() {
        if (oaid == null) {
            oaid = UUID.randomUUID().toString();
        }
        return oaid;
    }
}
