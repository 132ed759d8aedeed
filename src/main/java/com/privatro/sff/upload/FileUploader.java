/*
 * Container for upload callbacks that holds only the ProgressListener interface.
 */
package com.privatro.sff.upload;

/**
 * 文件上传相关的回调。
 */
public class FileUploader {

    /**
     * 上传进度回调（ProgressRequestBody 在主线程调用），percentage 为 0..100。
     */
    public interface ProgressListener {
        void onProgressUpdate(int percentage);
    }
}
