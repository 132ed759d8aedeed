/*
 * Builds the WallpaperApi service once, lazily, through a holder class that the JVM initializes on
 * the first call to getWallpaperApi. Requests pass through HeaderInterceptor, then
 * CommonInterceptor. Return values are adapted to RxJava2 types and bodies are parsed with Gson.
 */
package com.privatro.sff.audit.api;

import com.privatro.sff.MyApplication;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiProvider {

    static class ApiHolder {
        /**
         * MyApplication.appContext must already be set when this holder class initializes.
         */
        private static final OkHttpClient httpClient = new OkHttpClient().newBuilder()
                .addInterceptor(new HeaderInterceptor(MyApplication.appContext))
                .addInterceptor(new CommonInterceptor()).build();

        private static final WallpaperApi wallpaperApi = new Retrofit.Builder()
                .baseUrl("http://api.example:81/")
                .client(httpClient)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build().create(WallpaperApi.class);
    }

    public static WallpaperApi getWallpaperApi() {
        return ApiHolder.wallpaperApi;
    }
}
