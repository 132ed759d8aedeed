/*
 * Sends string HTTP requests through the shared Retrofit FileService and hands each result to
 * optional Success and Failure callbacks. get, request and post resolve the address with absolute,
 * then pass a Call<String> to enqueue. upload uses a ResponseBody call and reads the body text
 * itself. Every path ends in deliver, which picks a callback from the success flag and skips
 * whichever callback is null.
 */
package com.privatro.sff.audit.api;

import com.privatro.sff.MyApplication;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 字符串请求：相对路径（user/...、wallpaper/...）拼在壁纸接口地址后面，完整地址原样使用。
 * 异步发送，结果在主线程回调；失败回调可以为 null。
 */
public class ApiClient {

    private static final String BASE_URL = "http://api.example:81/";

    public interface Success {
        void executeSuccess(String response);
    }

    public interface Failure {
        void executeFailure(String msg);
    }

    /**
     * The URL is first resolved by absolute, so a relative path such as "user/info" becomes
     * BASE_URL + "user/info".
     */
    public static void get(String url, Success success, Failure failure) {
        enqueue(service().get(absolute(url)), success, failure);
    }

    public static void request(String url, Success success, Failure failure) {
        get(url, success, failure);
    }

    public static void post(Map<String, RequestBody> params, String url, Success success, Failure failure) {
        enqueue(service().postForm(absolute(url), params), success, failure);
    }

    public static void upload(String url, Map<String, RequestBody> params, MultipartBody.Part file, Success success, Failure failure) {
        service().uploadFile(absolute(url), params, file).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // Unlike enqueue, upload reads the error body text for a non-2xx reply. A
                    // missing body becomes an empty string, and an exception from body.string() is
                    // reported as a failure carrying its message.
                    ResponseBody body = response.isSuccessful() ? response.body() : response.errorBody();
                    deliver(response.isSuccessful(), body == null ? "" : body.string(), success, failure);
                } catch (Exception e) {
                    deliver(false, String.valueOf(e.getMessage()), success, failure);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                deliver(false, String.valueOf(t.getMessage()), success, failure);
            }
        });
    }

    private static void enqueue(Call<String> call, Success success, Failure failure) {
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // For a non-2xx reply the failure text is only the status code, such as "404", not
                // the error body. A 2xx reply passes response.body() as it is.
                deliver(response.isSuccessful(), response.isSuccessful() ? response.body() : String.valueOf(response.code()), success, failure);
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // String.valueOf turns a null exception message into the text "null", so Failure
                // never receives a null string from this path.
                deliver(false, String.valueOf(t.getMessage()), success, failure);
            }
        });
    }

    /**
     * Both callbacks are optional: when ok is true and success is null, or when ok is false and
     * failure is null, the result is dropped without any error.
     */
    private static void deliver(boolean ok, String text, Success success, Failure failure) {
        if (ok) {
            if (success != null) success.executeSuccess(text);
        } else if (failure != null) {
            failure.executeFailure(text);
        }
    }

    private static String absolute(String url) {
        return url.startsWith("http://") || url.startsWith("https://") ? url : BASE_URL + url;
    }

    /**
     * Looks up the singleton client with the application context on every call instead of keeping
     * the service in a field.
     */
    private static FileService service() {
        return RetrofitClient.getInstance(MyApplication.appContext).service;
    }
}
