/*
 * Declares one multipart POST whose full target URL and named parts are given per call, returning
 * the body as a String.
 */
package com.privatro.sff.utils.network;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.Url;

public interface UploadApi {

    @POST
    @Multipart
    Call<String> uploadParts(@Url String url, @PartMap Map<String, RequestBody> params);
}
