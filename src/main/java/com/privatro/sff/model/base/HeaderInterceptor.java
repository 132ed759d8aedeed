/*
 * Builds a copy of each outgoing request with six extra headers, then passes the copy down the
 * chain. Values come from ConfigPrefs on every call and from a DeviceInfo instance fetched once in
 * the constructor.
 */
package com.privatro.sff.model.base;

import android.content.Context;

import com.privatro.sff.utils.ConfigPrefs;
import com.privatro.sff.audit.util.DeviceInfo;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds device and app headers to every request.
 */
public class HeaderInterceptor implements Interceptor {
    private final Context context;
    private final DeviceInfo deviceInfo;
    public HeaderInterceptor(final Context context) {
        super();
        this.context = context;
        this.deviceInfo = DeviceInfo.getInstance(this.context);
    }

    @Override
    public Response intercept(final Chain chain) throws IOException {

        Request.Builder requestBuilder = chain.request().newBuilder();
        // OkHttp rejects a null header value with NullPointerException. The exception is reported
        // to MobclickAgent, and the request still proceeds with the headers added before the
        // failure.
        try {
            requestBuilder.addHeader("DeviceID",  ConfigPrefs.getDeviceId());
            requestBuilder.addHeader("ld",  ConfigPrefs.getCrazyLoginLd());
            // SystemType is the constant "0" on every request.
            requestBuilder.addHeader("SystemType", "0");
            requestBuilder.addHeader("User-Agent", deviceInfo.getUniqueKey());
            requestBuilder.addHeader("isRoot", deviceInfo.getVersionCode());
            requestBuilder.addHeader("appid", deviceInfo.getChannel());
        } catch (NullPointerException e) {
            MobclickAgent.reportError(this.context,e);
        }

        final Request request = requestBuilder.build();
        return chain.proceed(request);
    }

}
