/*
 * Retrofit interface where every call takes its URL through @Url, so an absolute URL bypasses the
 * base URL. The String results depend on a scalars converter being registered.
 */
package com.privatro.sff.audit.api;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface FileService {

    @POST
    @Multipart
    Call<ResponseBody> uploadFile(@Url String url, @PartMap Map<String, RequestBody> params, @Part MultipartBody.Part file);

    @GET
    @Streaming
    Call<ResponseBody> downloadFile(@Url String fileUrl);

    @GET
    Call<String> get(@Url String url);

    @Multipart
    @POST
    Call<String> postForm(@Url String url, @PartMap Map<String, RequestBody> params);
}
