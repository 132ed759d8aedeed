/*
 * Sends account, reward, task and ad-event requests to the server as multipart text fields through
 * UrlPostApi. Each request method ends in post, which adds a param field built from
 * buildCommonInfo and passed through AesUtil.encryptToHex, plus the fixed appCode, then the
 * method's own name/value pairs. When a call gives no callback, IGNORE discards the reply.
 */
package com.privatro.sff.utils;

import android.content.Context;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.privatro.sff.model.base.ModelFactory;
import com.privatro.sff.model.base.RequestCallback;
import com.privatro.sff.model.bean.AppDataBean;
import com.privatro.sff.presenter.RedPacketFragment;
import com.privatro.sff.request.UrlPostApi;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 真实模式的服务端接口，参数统一为 param（commonInfo 加密）+ appCode + 各接口参数
 */
public class AccountApi {
    /**
     * Sent as the appCode field with every request.
     */
    public static final String APP_CODE = "meishua";
    /**
     * Key passed to AesUtil.encryptToHex when post builds the param field.
     */
    private static final String PARAM_KEY = "YOUR_PARAM_ENCRYPTION_KEY";
    private static final MediaType TEXT = MediaType.parse("text/plain");

    /**
     * 请求公共信息
     */
    public static JsonElement buildCommonInfo(Context context) {
        JsonObject info = new JsonObject();
        info.addProperty("deviceId", ConfigPrefs.getDeviceId());
        info.addProperty("ld", ConfigPrefs.getCrazyLoginLd());
        info.addProperty("userId", AppUtils.getUserId());
        info.addProperty("version", AppUtils.getVersionName(context));
        // Read at call time in milliseconds, so the param differs on every request, even for the
        // same user.
        info.addProperty("timestamp", System.currentTimeMillis());
        return info;
    }

    /**
     * 元宝奖励值（不入账）
     *
     * @param type 0 转圈，1 宝箱，2 任务
     */
    public static void requestAwardValue(Context context, int type, int clickType, RequestCallback callback) {
        post(context, "/service/ingotawardvalue", callback, "type", type, "clickType", clickType);
    }

    /**
     * 领取元宝奖励，返回 result.IngotNum
     *
     * @param clickType 1 看完广告
     */
    public static void requestAward(Context context, int type, int clickType, RequestCallback callback) {
        post(context, "/service/ingotaward", callback, "type", type, "clickType", clickType);
    }

    /**
     * 上传本地的红包、元宝、转圈和广告数（首页在保存前调用，所以先取内存中的数据）
     */
    public static void syncAwardData(Context context) {
        // Prefers the live RedPacketFragment.appData and parses the stored config JSON only when
        // the live copy is null.
        AppDataBean appData = RedPacketFragment.appData != null ? RedPacketFragment.appData
                : new Gson().fromJson(ConfigPrefs.getConfigData(), AppDataBean.class);
        AppDataBean.UserInfoBean user = appData.getUserInfo();
        // Booleans are sent as 1 or 0, and the null callback means post routes the reply to
        // IGNORE.
        post(context, "/service/syncaward", null, "amount", user.getAmount(), "amountYB", user.getAmountYB(),
                "circleNum", appData.getRedPacketPaoInfo().getClickNum(),
                "adVideoShowNum", user.getAdVideoShowNum(), "newUserAward", user.isNewUserAward() ? 1 : 0);
    }

    public static void submitRecord(Context context, int type, int taskId, RequestCallback callback) {
        post(context, "/service/taskrecord", callback, "type", type, "taskId", taskId);
    }

    public static void cancelAccount(Context context, RequestCallback callback) {
        post(context, "/service/cancelaccount", callback);
    }

    /**
     * 广告事件：1 加载成功，2 加载失败，3 展示，4 点击，-1 展示失败，5 展示的eCPM
     *
     * @param slot splash / full_video / reward_video
     */
    public static void logAdEvent(Context context, int event, String slot, GMAdEcpmInfo info, AdError error) {
        // A missing info or error becomes an empty string; an error is sent as its code and
        // message joined by a space.
        post(context, "/service/adevent", null, "event", event, "slot", slot,
                "ecpm", info == null ? "" : info.getPreEcpm(),
                "error", error == null ? "" : error.code + " " + error.message);
    }

    public static void reportAdShow(Context context, String slot, GMAdEcpmInfo info) {
        // Event 5 is the eCPM report in logAdEvent's list.
        logAdEvent(context, 5, slot, info, null);
    }

    /**
     * @param nameValues 参数名和值交替
     */
    static void post(Context context, String path, RequestCallback callback, Object... nameValues) {
        // Each field is its own RequestBody keyed by name, and the HashMap keeps only the last
        // value when a name repeats.
        Map<String, RequestBody> parts = new HashMap<>();
        JsonObject param = new JsonObject();
        param.add("commonInfo", buildCommonInfo(context));
        parts.put("param", RequestBody.create(TEXT, AesUtil.encryptToHex(param.toString(), PARAM_KEY)));
        parts.put("appCode", RequestBody.create(TEXT, APP_CODE));
        // Reads the arguments in pairs, so ("type", 0, "clickType", 1) adds type="0" and
        // clickType="1"; a trailing name without a value is skipped.
        for (int i = 0; i + 1 < nameValues.length; i += 2) {
            // Each name must be a String or the cast throws; values go through String.valueOf, so
            // null is sent as "null".
            parts.put((String) nameValues[i], RequestBody.create(TEXT, String.valueOf(nameValues[i + 1])));
        }
        // A null callback is replaced by IGNORE, so the model always receives a callback.
        ModelFactory.createModel(UrlPostApi.class.getName()).upload(path, parts, callback != null ? callback : IGNORE);
    }

    /**
     * Does nothing with either outcome; syncAwardData and logAdEvent use it for fire-and-forget
     * calls.
     */
    private static final RequestCallback IGNORE = new RequestCallback() {
        @Override
        public void onSuccess(String url, String body) {
        }

        @Override
        public void onError(String e) {
        }
    };
}
