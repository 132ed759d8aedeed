/*
 * Passes every request to the next interceptor unchanged and returns its response, adding nothing
 * of its own.
 */
package com.privatro.sff.audit.api;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * 公共拦截器：公共头已由 HeaderInterceptor 加上，这里原样放行。
 */
public class CommonInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
