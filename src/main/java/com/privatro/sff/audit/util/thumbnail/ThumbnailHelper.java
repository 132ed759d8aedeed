/*
 * Returns a MINI_KIND video frame from ThumbnailUtils, or null when the file yields no frame.
 */
package com.privatro.sff.audit.util.thumbnail;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;

/**
 * 从本地视频文件取缩略图。
 */
public class ThumbnailHelper {

    public Bitmap createThumbnail(String path) {
        return ThumbnailUtils.createVideoThumbnail(path, MediaStore.Images.Thumbnails.MINI_KIND);
    }
}
