/*
 * Drives the audit-mode endpoints through WallpaperApi, ApiClient and WallpaperDownloader against
 * StubServer, which is started before each test. Retrofit calls are read with blockingFirst.
 * ApiClient and the downloader answer through callbacks or a Handler, so their results are parked
 * in one-element arrays while the main looper is pumped until they fill. The first test needs a
 * logged-in ld before it browses, collects, downloads and likes. The upload test makes its own
 * user, so its link history starts empty.
 */
package com.privatro.sff.audit.api;

import android.os.Handler;
import android.os.Looper;

import com.privatro.sff.Waits;
import com.privatro.sff.audit.model.bean.InitializeBean;
import com.privatro.sff.audit.model.bean.TransmitListBean.ResultBean.Wallpaperinfo;
import com.privatro.sff.audit.util.WallpaperDownloader;
import com.privatro.sff.audit.util.CommonUtils;
import com.privatro.sff.audit.util.Md5Util;
import com.privatro.sff.audit.util.PreferenceUtil;
import com.privatro.sff.audit.util.WallpaperUtil;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 审核模式接口（api.example:81、upload.example:81、feedback.example）经 WallpaperApi / ApiClient /
 * RetrofitClient 发到替身服务端。
 */
@RunWith(RobolectricTestRunner.class)
public class AuditServerTest {
    /**
     * Content type for the plain-text parts of the multipart forms built below, such as ld,
     * operatetype and SIGN.
     */
    private static final MediaType TEXT = MediaType.parse("text/plain");
    private WallpaperApi api;

    @Before
    public void setUp() {
        StubServer.start();
        api = ApiProvider.getWallpaperApi();
    }

    @Test
    public void browsePagesCollectDownloadAndLike() throws Exception {
        // An empty ld stands for a guest: islogin must be 0 and the upload address must equal
        // ApiUrls.uploadUrl; the first static column's id is reused for paging below.
        InitializeBean.ResultBean init = api.getInitConfig("", "0").blockingFirst().getResult();
        assertEquals(0, init.getIslogin());
        assertEquals(ApiUrls.uploadUrl, init.getUploadfile());
        int column = init.getColumninfo().getStatic_column().get(0).getId();

        WallpaperUtil.loadLikeTypes();
        // loadLikeTypes stores the ld from a background request; up to 100 passes of about 40 ms
        // each (roughly 4 s) let that answer land before the ld is read.
        for (int i = 0; i < 100 && PreferenceUtil.getWallpaperLoginLd().isEmpty(); i++) {
            pass();
        }
        String ld = PreferenceUtil.getWallpaperLoginLd();
        assertEquals(1, api.getInitConfig(ld, "0").blockingFirst().getResult().getIslogin());
        // After like type 20 is chosen, the mixed list (type id 0) must lead with a wallpaper of
        // that type.
        api.chooseLikeTypes(ld, "20").blockingFirst();
        assertEquals(20, page(0, ld, 1, 30).get(0).getWallpapertypeid());

        List<Integer> sizes = new ArrayList<>();
        // Pages of two over the column come out 2, 2, 1, 0, so the column holds five wallpapers
        // and a page past the end is empty rather than an error.
        for (int index = 1; index <= 4; index++) {
            sizes.add(page(column, ld, index, 2).size());
        }
        assertEquals(Arrays.asList(2, 2, 1, 0), sizes);

        Wallpaperinfo first = page(column, ld, 1, 2).get(0);
        int id = first.getWallpaperid();
        get("user/wallpapercollection?ld=" + ld + "&operatetype=1&wallpaperids=" + id);
        assertEquals(id, api.getMyCollections(1, ld, 1, 10).blockingFirst().getResult().getCollectioninfo().get(0).getWallpaperid());
        Map<String, RequestBody> remove = new HashMap<>();
        remove.put("ld", RequestBody.create(TEXT, ld));
        remove.put("operatetype", RequestBody.create(TEXT, "0"));
        remove.put("wallpaperids", RequestBody.create(TEXT, String.valueOf(id)));
        final String[] removed = new String[1];
        // No failure callback is passed, so only a successful answer fills removed; await fails
        // the test if none comes.
        ApiClient.post(remove, "user/wallpapercollection", s -> removed[0] = s, null);
        await(removed);
        assertTrue(api.getMyCollections(1, ld, 1, 10).blockingFirst().getResult().getCollectioninfo().isEmpty());

        final int[] done = new int[1];
        // The handler stores each message's what on the main thread; the loop below stops at the
        // first non-zero value, and the assertion wants it to be 5.
        WallpaperDownloader.download(first.getUrl(), RuntimeEnvironment.getApplication(), new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(android.os.Message msg) {
                done[0] = msg.what;
            }
        });
        for (int i = 0; i < 100 && done[0] == 0; i++) {
            pass();
        }
        assertEquals(5, done[0]);
        // The file is looked for under the save dir, with the name CommonUtils derives from the
        // URL.
        assertTrue(new File(CommonUtils.getSaveDir() + CommonUtils.getFileName(first.getUrl())).length() > 0);
        get("user/wallpaperdownload?ld=" + ld + "&operatetype=1&wallpaperids=" + id);
        // Recording the download sets isdownload on the same item and puts the wallpaper at the
        // head of my downloads.
        assertEquals(1, page(column, ld, 1, 2).get(0).getIsdownload());
        assertEquals(id, api.getMyDownloads(1, ld, 1, 10).blockingFirst().getResult().getDownloadinfo().get(0).getWallpaperid());

        // Liking twice gives code 1, then 0 for the repeat, and the goodcount checked below rises
        // by one, not two.
        assertEquals(1, new JSONObject(get("user/clicklike?ld=" + ld + "&wallpaperid=" + id)).getInt("code"));
        assertEquals(0, new JSONObject(get("user/clicklike?ld=" + ld + "&wallpaperid=" + id)).getInt("code"));
        Wallpaperinfo liked = page(column, ld, 1, 2).get(0);
        assertEquals(1, liked.getIsclickgood());
        assertEquals(first.getGoodcount() + 1, liked.getGoodcount());
    }

    @Test
    public void uploadByUrlCodesAndSignedFileUpload() throws Exception {
        String ld = api.chooseLikeTypes("", "").blockingFirst().getResult().getUserinfo().getLd();
        // Article links carry the new ld, so they are unseen by the stub on each run.
        String article = "https://mp.weixin.qq.com/s/" + ld;
        List<Integer> codes = new ArrayList<>();
        for (String url : new String[]{"", "https://example.com/s/1", "https://mp.weixin.qq.com/mp/videoplayer?v=1",
                article + 1, article + 2, article + 3, article + 1, article + 4}) {
            codes.add(api.uploadByUrl(ld, url).blockingFirst().getCode());
        }
        // In order: empty link 2, other host 4, video page 5, three new articles 1 each, a repeat
        // of the first 6, and a fourth new article 3 once three are in.
        assertEquals(Arrays.asList(2, 4, 5, 1, 1, 1, 6, 3), codes);

        File file = File.createTempFile("upload", ".png");
        Files.write(file.toPath(), new byte[]{1, 2, 3, 4, 5});
        JSONObject ok = new JSONObject(upload(file, ld, "SIGN_SECRET_PLACEHOLDER"));
        assertEquals(1, ok.getInt("code"));
        assertEquals(5, ok.getJSONObject("result").getInt("size"));
        // A signature made with another secret takes the failure path; after the five-character
        // "fail " prefix comes the server's JSON error.
        String refused = upload(file, ld, "other");
        assertTrue(refused.startsWith("fail "));
        assertEquals("签名错误", new JSONObject(refused.substring(5)).getString("msg"));
    }

    @Test
    public void feedbackHasMessageAnswersForTheUser() throws Exception {
        // userid is the user-id prefix followed by the app code; with no answers pending,
        // showfeedbackrot is 0.
        JSONObject reply = new JSONObject(get(ApiUrls.hasMessageUrl + "?userid=" + CommonUtils.getUserIdPrefix()
                + WallpaperUtil.getAppCode() + "&packagename=" + WallpaperUtil.packageName));
        assertEquals(1, reply.getInt("code"));
        assertEquals(0, reply.getJSONObject("result").getInt("showfeedbackrot"));
    }

    private List<Wallpaperinfo> page(int typeId, String ld, int index, int size) {
        return api.getWallpaperList(typeId, ld, index, size).blockingFirst().getResult().getWallpaperinfo();
    }

    /** UploadVideoActivity.uploadVideo 的表单：filetype、ld、timespan、SIGN 和文件 uploadfile。 */
    private static String upload(File file, String ld, String secret) throws Exception {
        long timespan = System.currentTimeMillis();
        Map<String, RequestBody> params = new HashMap<>();
        params.put("filetype", RequestBody.create(TEXT, "1"));
        params.put("ld", RequestBody.create(TEXT, ld));
        params.put("timespan", RequestBody.create(TEXT, String.valueOf(timespan)));
        // SIGN is the MD5 of ld, timespan and secret joined by '|': for example, ld "abc",
        // timespan 1000 and secret "k" hash the string "abc|1000|k".
        params.put("SIGN", RequestBody.create(TEXT, Md5Util.md5(String.format("%s|%s|%s", ld, timespan, secret))));
        // The file goes in the uploadfile part through ProgressRequestBody, with a listener that
        // ignores progress.
        MultipartBody.Part part = MultipartBody.Part.createFormData("uploadfile", file.getName(),
                new ProgressRequestBody(file, "application/otcet-stream", percentage -> {
                }));
        final String[] out = new String[1];
        // A failure is stored with a "fail " prefix, so one slot can hold either outcome and
        // callers can tell them apart.
        ApiClient.upload(ApiUrls.uploadUrl, params, part, s -> out[0] = s, f -> out[0] = "fail " + f);
        return await(out);
    }

    private static String get(String url) throws Exception {
        final String[] out = new String[1];
        ApiClient.get(url, s -> out[0] = s, f -> out[0] = "fail " + f);
        return await(out);
    }

    private static String await(String[] out) throws Exception {
        // Waits.await pumps the main looper for up to about 15 s and fails the test if neither
        // callback has filled the slot.
        Waits.await(() -> out[0] != null);
        return out[0];
    }

    private static void pass() throws InterruptedException {
        // Idles the main looper for 20 ms of fake time, then sleeps 20 ms of real time so
        // background threads can post their results.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        Thread.sleep(20);
    }
}
