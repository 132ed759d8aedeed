/*
 * Builds one shared Retrofit service for UploadApi. It uses an OkHttp client with 8-second connect
 * and read timeouts and a HeaderInterceptor that receives the Context, creates both lazily and
 * returns the same object afterwards.
 */
package com.privatro.sff.utils.network;

import android.content.Context;

import com.privatro.sff.model.base.HeaderInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class ApiClient {
    private static ApiClient instance;

    public UploadApi api;

    private ApiClient(OkHttpClient client) {
        // Scalars is registered before Gson, and Retrofit uses the first converter that accepts a
        // type, so a String body like UploadApi's is read as plain text rather than parsed as
        // JSON.
        api = new Retrofit.Builder().baseUrl("https://api.example")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build().create(UploadApi.class);
    }

    public static ApiClient getInstance(Context context) {
        // Only the first call's Context reaches the interceptor; later calls return the cached
        // instance and ignore their argument.
        if (instance == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .readTimeout(8, TimeUnit.SECONDS)
                    .connectTimeout(8, TimeUnit.SECONDS)
                    .addInterceptor(new HeaderInterceptor(context))
                    .build();
            instance = new ApiClient(client);
        }
        return instance;
    }
}
