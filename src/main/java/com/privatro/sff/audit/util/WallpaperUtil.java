/*
 * Holds shared wallpaper settings and paging flags as mutable statics and sends two kinds of
 * request through ApiClient. loadLikeTypes calls the like-type endpoint with the stored ld and
 * saves the ld found under result.userinfo in the reply. recordBehavior posts a static id, a
 * second id and the ld as text/plain parts. recordBehaviorOnce does the same but first skips ids
 * already listed in recordedIds. The static initializers read MyApplication.appContext, so it must
 * be set before this class is first used.
 */
package com.privatro.sff.audit.util;

import com.privatro.sff.MyApplication;
import com.privatro.sff.audit.api.ApiClient;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class WallpaperUtil {

    private static String uuid;

    //应用包名
    public static String packageName = MyApplication.appContext.getPackageName();

    public static int imageDimen = CommonUtils.dp2px(118);

    public static int pageIndex = 0;

    public static boolean enabled = true;

    //存储目录
    public static final String downloadDir = "/Android/data/" + packageName + "/files/Download/";

    public static int progressColor = 0xffe5c394;

    public static boolean noMoreWallpapers = false;
    public static boolean noMoreItems = false;
    public static boolean hasStaticItems = true;
    public static boolean hasDynamicItems = true;

    //已记录过用户行为的静态图 id，以逗号分隔，防止重复记录
    public static String recordedIds = "";

    /**
     * When true, the next recordBehaviorOnce call empties recordedIds before its duplicate check.
     */
    public static boolean resetPending = false;

    public static String getAppCode() {
        return "gqbz";
    }

    public static void loadLikeTypes() {
        String url = "wallpaper/chooselikewtype?ld=" + PreferenceUtil.getWallpaperLoginLd() + "&typeids=";
        ApiClient.get(url, new ApiClient.Success() {
            @Override
            public void executeSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response).getJSONObject("result").getJSONObject("userinfo");
                    // Stores "0" when the reply has no ld; on any JSON error the stack trace is
                    // printed and the stored value stays as it was.
                    PreferenceUtil.setWallpaperLoginLd(jsonObject.optString("ld", "0"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, null);
    }

    public static String getUuid() {
        // Generated once per process and kept only in memory, so each restart produces a new
        // value.
        if(uuid == null)
            uuid = UUID.randomUUID().toString();
        return uuid;
    }

    public static void recordBehavior(int swallpaperid, int cwallpaperid) {
        String behaverUrl = "user/userbehaverecord";
        Map<String, RequestBody> params = new HashMap<>();
        final MediaType textType = MediaType.parse("text/plain");
        // Ids go out as decimal text; 42 becomes "42".
        params.put("swallpaperids", RequestBody.create(textType, swallpaperid + ""));
        params.put("cwallpaperids", RequestBody.create(textType, cwallpaperid + ""));
        params.put("ld", RequestBody.create(textType, PreferenceUtil.getWallpaperLoginLd() + ""));
        ApiClient.post(params, behaverUrl, new ApiClient.Success() {
            @Override
            public void executeSuccess(String response) {
                try {
                    // The reply is only parsed, not used; a parse error is printed.
                    new JSONObject(response);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, null);
    }

    //同一个静态图只记录一次用户行为
    public static void recordBehaviorOnce(int swallpaperid, int cwallpaperid) {
        if(WallpaperUtil.resetPending) {
            WallpaperUtil.recordedIds = "";
        }
        // The leading comma lets every id be matched as ",id,". With recordedIds "12,", id 2 looks
        // for ",2," in ",12," and does not find it, so 2 is recorded.
        if(("," + recordedIds).contains("," + swallpaperid + ",")) {
            return;
        }
        recordedIds += swallpaperid + ",";
        // The id is listed before the post is sent, so a later call with the same id returns early
        // even if this request fails. The reset happens once per setting of resetPending, and ids
        // recorded afterwards accumulate again.
        resetPending = false;
        String behaverUrl = "user/userbehaverecord";
        Map<String, RequestBody> params = new HashMap<>();
        final MediaType textType = MediaType.parse("text/plain");
        params.put("swallpaperids", RequestBody.create(textType, swallpaperid + ""));
        params.put("cwallpaperids", RequestBody.create(textType, cwallpaperid + ""));
        params.put("ld", RequestBody.create(textType, PreferenceUtil.getWallpaperLoginLd() + ""));
        ApiClient.post(params, behaverUrl, new ApiClient.Success() {
            @Override
            public void executeSuccess(String response) {
                try {
                    new JSONObject(response);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, null);
    }
}
