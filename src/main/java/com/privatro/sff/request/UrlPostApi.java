/*
 * Uploads multipart parameters by posting them through RequestUtil to the given path joined to a
 * fixed server base address.
 */
package com.privatro.sff.request;

import com.privatro.sff.model.base.RequestCallback;
import com.privatro.sff.model.base.UploadModel;
import com.privatro.sff.utils.RequestUtil;

import java.util.Map;

import okhttp3.RequestBody;

public class UrlPostApi extends UploadModel {
	@Override
	public void upload(String url, Map<String, RequestBody> params, RequestCallback callback) {
		RequestUtil.post( "https://server.example" + url, params, callback);
	}
}
