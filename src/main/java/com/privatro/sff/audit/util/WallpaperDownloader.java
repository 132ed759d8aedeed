/*
 * Downloads a file once into the save directory, naming it by the last URL segment, and reports
 * the result through an optional Handler. download checks for an existing file first; otherwise it
 * starts a new thread that calls save. save streams the body into a .part file and renames it only
 * after the full copy, so a half-written download never has the final name. init creates the
 * directory, and the other public methods forward to download.
 */
package com.privatro.sff.audit.util;

import android.content.Context;
import android.os.Handler;

import com.privatro.sff.audit.api.RetrofitClient;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;
import retrofit2.Response;

/**
 * 壁纸文件下载：保存为 CommonUtils.getSaveDir() + 文件名，完成后发消息 5，失败发消息 6（文件还没有）。
 */
public class WallpaperDownloader {

    /** 建好下载目录。 */
    public static void init() {
        new File(CommonUtils.getSaveDir()).mkdirs();
    }

    public static void download(String url, Context context, Handler handler) {
        File file = new File(CommonUtils.getSaveDir() + CommonUtils.getFileName(url));
        // Only finished downloads get renamed, so an existing file counts as complete and message
        // 5 is sent at once on the calling thread.
        if (file.exists()) {
            if (handler != null) handler.sendEmptyMessage(5);
            return;
        }
        new Thread(() -> {
            boolean ok = save(url, context, file);
            if (handler != null) handler.sendEmptyMessage(ok ? 5 : 6);
        }).start();
    }

    public static void downloadFile(String url, Context context, Handler handler) {
        download(url, context, handler);
    }

    /** 打开动态壁纸时先把视频下载到本地，设置壁纸时直接使用。 */
    public static void prefetch(String type, String id, String url, String name) {
        download(url, com.privatro.sff.MyApplication.appContext, null);
    }

    private static boolean save(String url, Context context, File file) {
        File part = new File(file.getPath() + ".part");
        try {
            // execute blocks until the reply arrives, which is why download runs save on its own
            // thread.
            Response<ResponseBody> response = RetrofitClient.getInstance(context).service.downloadFile(url).execute();
            if (!response.isSuccessful() || response.body() == null) {
                return false;
            }
            file.getParentFile().mkdirs();
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            }
            // A failed rename returns false, so the handler gets message 6.
            return part.renameTo(file);
        } catch (Exception e) {
            e.printStackTrace();
            // Removes any partial file after an error, so a later call starts the download from
            // scratch.
            part.delete();
            return false;
        }
    }
}
