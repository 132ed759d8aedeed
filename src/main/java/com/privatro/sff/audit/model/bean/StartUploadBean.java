package com.privatro.sff.audit.model.bean;

import java.io.Serializable;

/**
 * content/uploadbyurl 的结果：code 1 上传成功，2 链接为空，3 今天已传3篇，4 链接不能上传，
 * 5 视频音频原创类内容，6 已上传过。
 */
public class StartUploadBean implements Serializable {

    private int code;

    public int getCode() {
        return code;
    }
}
