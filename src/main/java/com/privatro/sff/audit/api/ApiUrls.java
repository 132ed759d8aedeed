/*
 * Holds full endpoint URLs in public static fields, so any code can reassign them.
 */
package com.privatro.sff.audit.api;

public class ApiUrls {

    /**
     * 上传接口
     */
    public static String uploadUrl = "http://upload.example:81/service/wuploadfile";

    /**
     * 获取反馈的接口
     */
    public static String hasMessageUrl = "http://feedback.example/feedback/hasmessage";

}
