package com.privatro.sff.model.base;

/**
 * tag tells which request succeeded. onError receives only a message.
 */
public interface RequestCallback {
    /**
     * 请求成功
     * @param response 请求结果
     */
    void onSuccess(String response,String tag);

    /**
     * 请求出错
     * @param e 错误信息
     */
    void onError(String e);
}
