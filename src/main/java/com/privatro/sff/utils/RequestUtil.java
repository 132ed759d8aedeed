/*
 * Sends a multipart POST through the shared ApiClient's retrofit interface with enqueue, so the
 * network call runs off the calling thread. Both outcomes are reposted to a main-looper handler,
 * so callbacks may touch views. Each call ends in exactly one onSuccess or onError.
 */
package com.privatro.sff.utils;

import android.os.Handler;
import android.os.Looper;

import com.privatro.sff.MyApplication;
import com.privatro.sff.model.base.RequestCallback;
import com.privatro.sff.utils.network.ApiClient;

import java.util.Map;

import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * multipart POST，结果在主线程回调：onSuccess(url, body)，失败onError(错误信息)
 */
public class RequestUtil {
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void post(final String url, Map<String, RequestBody> parts, final RequestCallback callback) {
        ApiClient.getInstance(MyApplication.getContext()).api.uploadParts(url, parts).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, final Response<String> response) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A 2xx with a null body counts as an error, reported as "HTTP" and the
                        // status code, for example HTTP 200 with no body, or HTTP 404.
                        if (response.isSuccessful() && response.body() != null) {
                            callback.onSuccess(url, response.body());
                        } else {
                            callback.onError("HTTP " + response.code());
                        }
                    }
                });
            }

            @Override
            public void onFailure(Call<String> call, final Throwable t) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // String.valueOf turns a null message into the text "null" instead of
                        // passing null on.
                        callback.onError(String.valueOf(t.getMessage()));
                    }
                });
            }
        });
    }
}
