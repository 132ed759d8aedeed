/*
 * Adds device and login headers to every outgoing request, then passes it down the chain. Values
 * come from the DeviceInfo instance fetched once in the constructor, from PreferenceUtil on each
 * request, and from the channel type of the stored context.
 */
package com.privatro.sff.audit.api;

import android.content.Context;

import com.privatro.sff.audit.util.CommonUtils;
import com.privatro.sff.audit.util.DeviceInfo;
import com.privatro.sff.audit.util.PreferenceUtil;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HeaderInterceptor implements Interceptor {

    private final Context context;
    private final DeviceInfo deviceInfo;

    public HeaderInterceptor(Context context) {
        this.context = context;
        this.deviceInfo = DeviceInfo.getInstance(context);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request original = chain.request();
        Request.Builder builder = original.newBuilder();

        // Read on each request, so a login value that changes later applies to the next call.
        builder.addHeader("ld", PreferenceUtil.getWallpaperLoginLd());
        builder.addHeader("version", deviceInfo.getDensity());
        builder.addHeader("User-Agent", deviceInfo.getUniqueKey());
        builder.addHeader("isRoot", deviceInfo.getVersionCode());
        builder.addHeader("DeviceID", deviceInfo.getPrimaryId());
        builder.addHeader("device", deviceInfo.getBrand());
        builder.addHeader("mac", deviceInfo.getModel());
        // appid and SystemType are constant on every request.
        builder.addHeader("appid", "1");
        builder.addHeader("ld", PreferenceUtil.getWallpaperLoginLd());
        builder.addHeader("channelType", CommonUtils.getChannelType(context));
        builder.addHeader("SystemType", "0");

        return chain.proceed(builder.build());
    }
}
