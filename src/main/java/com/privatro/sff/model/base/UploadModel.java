/*
 * Abstract uploader: implementations send the named request bodies to url and report through
 * requestCallback.
 */
package com.privatro.sff.model.base;

import java.util.Map;

import okhttp3.RequestBody;

public abstract class UploadModel {

    // 文件上传
    public abstract void upload(String url, Map<String, RequestBody> files, RequestCallback requestCallback);
}
