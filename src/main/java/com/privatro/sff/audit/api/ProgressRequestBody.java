/*
 * Request body that streams a file to the sink in 1024-byte chunks and reports upload percentage
 * to a FileUploader.ProgressListener. writeTo runs on the network thread and posts each progress
 * value to the main looper, so the listener runs on the main thread.
 */
package com.privatro.sff.audit.api;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;

public class ProgressRequestBody extends RequestBody {

    private final File file;
    private int bufferSize = 1024;
    private final com.privatro.sff.upload.FileUploader.ProgressListener listener;
    private final String mediaType;

    public ProgressRequestBody(File file, String mediaType, com.privatro.sff.upload.FileUploader.ProgressListener listener) {
        this.file = file;
        this.mediaType = mediaType;
        this.listener = listener;
    }

    @Override
    public MediaType contentType() {
        return MediaType.parse(mediaType);
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        long totalLength = file.length();

        byte[] buffer = new byte[bufferSize];
        FileInputStream fileInputStream = new FileInputStream(file);
        try {
            long uploaded = 0L;

            int read;
            Handler handler = new Handler(Looper.getMainLooper());

            // Progress is posted before the chunk's bytes are added, so each update reports what
            // was sent before that chunk; a 2048-byte file posts 0, then 50.
            while ((read = fileInputStream.read(buffer)) != -1) {
                // 在主线程上报进度
                handler.post(new ProgressRunnable(uploaded, totalLength));

                uploaded += read;

                sink.write(buffer, 0, read);
            }
        } finally {
            // Closing in finally releases the file even if a sink write throws.
            fileInputStream.close();
        }
    }

    private class ProgressRunnable implements Runnable {
        private final long bytesWritten;
        private final long totalBytes;

        public ProgressRunnable(long bytesWritten, long totalBytes) {
            this.bytesWritten = bytesWritten;
            this.totalBytes = totalBytes;
        }


        @Override
        public void run() {
            // Multiplying by 100 before dividing keeps integer precision: 512 of 2048 gives 25.
            listener.onProgressUpdate((int) (100 * bytesWritten / totalBytes));
        }
    }
}
