/*
 * Checks UploadVideoActivity's picture upload and SearchArticleActivity's link upload against the
 * stub server, each test starting as a guest with a stored ld. Pictures come from MediaStore: one
 * test inserts a real row and file, and another swaps in HeldMediaStore to stall the picker's
 * query and see where its result is applied. Link uploads hand a URL to the web view client, press
 * upload and read the text of the dialog that follows.
 */
package com.privatro.sff.audit.view.activity;

import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Handler;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.privatro.sff.R;
import com.privatro.sff.audit.util.PreferenceUtil;
import com.privatro.sff.audit.util.WallpaperUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;


import stubserver.StubServer;

import static com.privatro.sff.Waits.await;
import static com.privatro.sff.audit.view.activity.AuditAccountTest.click;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Audit mode: picture upload from MediaStore, and article upload by link with its result dialog. */
@RunWith(RobolectricTestRunner.class)
public class AuditUploadTest {

    @Before
    public void guest() throws Exception {
        StubServer.start();
        WallpaperUtil.loadLikeTypes();
        // The guest ld comes from a background request, so each test waits for it before building
        // screens.
        await(() -> !PreferenceUtil.getWallpaperLoginLd().isEmpty());
    }

    private UploadVideoActivity pickFirstPicture() throws Exception {
        ContentValues row = new ContentValues();
        row.put(MediaStore.MediaColumns.DISPLAY_NAME, "p1.png");
        row.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
        ContentResolver cr = RuntimeEnvironment.getApplication().getContentResolver();
        // The inserted row's _data column gives the file path; its parent is created and 2048
        // bytes written there, so the picker lists a real file.
        try (Cursor q = cr.query(cr.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row), null, null, null, null)) {
            q.moveToFirst();
            File pic = new File(q.getString(q.getColumnIndexOrThrow("_data")));
            pic.getParentFile().mkdirs();
            Files.write(pic.toPath(), new byte[2048]);
        }
        UploadVideoActivity a = Robolectric.buildActivity(UploadVideoActivity.class,
                new Intent().putExtra("filetype", 0)).setup().get();
        View ok = a.findViewById(R.id.activity_upload_video_ok);
        // The ok button's tag becomes "true" when the activity marks it ready; only then is it
        // clicked.
        await(() -> "true".equals(ok.getTag()));
        click(a, R.id.activity_upload_video_ok);
        return a;
    }

    @Test
    public void pictureUploadSucceedsSignedAndFailsForUnknownUser() throws Exception {
        UploadVideoActivity a = pickFirstPicture();
        await(a::isFinishing);
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
        assertEquals("上传中 100%", ((TextView) a.findViewById(R.id.progressTv)).getText().toString());

        // With an ld the stub does not know, the upload fails: the failure toast shows and the
        // progress layout is hidden.
        PreferenceUtil.setWallpaperLoginLd("nobody");
        UploadVideoActivity b = pickFirstPicture();
        await(() -> "上传失败，请重试".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, b.findViewById(R.id.progress_layout).getVisibility());
    }

    /** The device's MediaStore for the picker, whose answer waits until the test lets it go. */
    public static class HeldMediaStore extends ContentProvider {
        /**
         * One count, released once by the test; after that, every later query returns at once.
         */
        static final CountDownLatch release = new CountDownLatch(1);

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            try {
                // Holds the query until the test counts the latch down; on an interrupt the flag
                // is set again and the row is still returned.
                release.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            // One row with title, path and size, so a handled answer shows one item.
            MatrixCursor c = new MatrixCursor(new String[]{MediaStore.MediaColumns.TITLE, MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.SIZE});
            c.addRow(new Object[]{"p1", "/sdcard/p1.png", 2048});
            return c;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void pictureListChangesOnlyOnTheMainThread() throws Exception {
        // Registers HeldMediaStore under the MediaStore authority, so the activity's picture query
        // reaches it.
        Robolectric.setupContentProvider(HeldMediaStore.class, MediaStore.AUTHORITY);
        UploadVideoActivity a = Robolectric.buildActivity(UploadVideoActivity.class,
                new Intent().putExtra("filetype", 0)).setup().get();
        RecyclerView grid = a.findViewById(R.id.recycler_view);
        // The activity's handler for the query result; a pending message with what 100 is the
        // answer waiting in the queue.
        Handler answer = ReflectionHelpers.getField(a, "handler");
        HeldMediaStore.release.countDown();
        // Waits in real time without idling the main looper, so the posted answer stays unhandled;
        // at most 300 steps of 50 ms, about 15 s.
        for (int i = 0; i < 300 && !answer.hasMessages(100); i++) {
            Thread.sleep(50);
        }
        // the query is done and its answer not yet handled: the grid's adapter still has what it was told
        assertEquals(0, grid.getAdapter().getItemCount());
        // Idling the looper lets the answer run, and the one row reaches the adapter.
        await(() -> grid.getAdapter().getItemCount() == 1);
    }

    private String upload(SearchArticleActivity a, String link) throws Exception {
        if (link != null) {
            WebView web = a.findViewById(R.id.search_article_webview);
            // Reports the link to the web view client as a finished page before the click.
            shadowOf(web).getWebViewClient().onPageFinished(web, link);
        }
        // Kept so the wait needs a dialog newer than the previous result's.
        Dialog before = ShadowDialog.getLatestDialog();
        click(a, R.id.upload_start);
        await(() -> ShadowDialog.getLatestDialog() != before
                && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_verified_tip_text) != null);
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_verified_tip_text)).getText().toString();
    }

    @Test
    public void articleLinkResultTextForEachServerCode() throws Exception {
        SearchArticleActivity a = Robolectric.buildActivity(SearchArticleActivity.class).setup().get();
        // nanoTime makes the links new to the stub's link history on each run.
        String s = "https://mp.weixin.qq.com/s?src=" + System.nanoTime();
        assertEquals("链接不能为空", upload(a, null));
        assertEquals("上传成功", upload(a, s + "1"));
        // Sending the same link again gives the already-uploaded text.
        assertEquals("此链接已上传\n不用重复上传", upload(a, s + "1"));
        assertEquals("不能上传视频、音频\n原创类内容", upload(a, "https://mp.weixin.qq.com/mp/video?u=mp.weixin.qq.com/s?src=1"));
        assertEquals("此链接不能上传", upload(a, "https://x.example/mp.weixin.qq.com/s?src=1"));
        upload(a, s + "2");
        upload(a, s + "3");
        // Two more new links bring the uploads to three, so the fourth is refused with the
        // come-back-tomorrow text.
        assertEquals("今天已传3篇\n请明天再上传", upload(a, s + "4"));
    }
}
