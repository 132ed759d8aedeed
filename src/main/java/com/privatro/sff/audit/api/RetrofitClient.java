/*
 * Lazily creates a single FileService with a 6-second connect timeout and HeaderInterceptor
 * headers, and delivers callbacks on the main thread. The interceptor keeps the context from the
 * first getInstance call; contexts passed later are ignored.
 */
package com.privatro.sff.audit.api;

import android.content.Context;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class RetrofitClient {
    private static RetrofitClient instance = null;
    public FileService service;

    private RetrofitClient(OkHttpClient client) {
        // Scalars is registered first, so String responses come back raw and other types fall
        // through to Gson. The base URL matters only for relative paths, since FileService takes
        // URLs through @Url.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://www.baidu.com")
                .addConverterFactory(ScalarsConverterFactory.create()) // String 转换器
                .addConverterFactory(GsonConverterFactory.create()) // 用于处理 Gson
                .client(client)
                .callbackExecutor(new android.os.Handler(android.os.Looper.getMainLooper())::post) // 回调在主线程
                .build();
        service = retrofit.create(FileService.class);
    }

    public static RetrofitClient getInstance(Context context) {
        if (instance == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(6, TimeUnit.SECONDS)
                    .addInterceptor(new HeaderInterceptor(context))
                    .build();
            instance = new RetrofitClient(client);
        }
        return instance;
    }
}
