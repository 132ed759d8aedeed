/*
 * Sends the account requests under /service through AccountApi.post and through presenter
 * ApiClient to the server started by StubServer.start(), then checks that server's answers. Each
 * request goes through call() or applyRecords(), which hand a one-slot array to a callback and
 * block in await() until the callback has written to it. An error arrives as text starting with
 * "error ", which is not JSON, so code() and ingots() throw and the test fails instead of waiting
 * forever. Reports that get no usable reply are confirmed by polling initconfig with
 * config(String), and page starts by polling in nextPage(). Both loops move time forward with
 * pass().
 */
package com.privatro.sff.utils;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.privatro.sff.Waits;
import com.privatro.sff.audit.view.activity.SelectInterestActivity;
import com.privatro.sff.model.base.DataView;
import com.privatro.sff.model.base.RequestCallback;
import com.privatro.sff.model.bean.AppDataBean;
import com.privatro.sff.model.bean.AuthLoginBean;
import com.privatro.sff.model.bean.BaseApiResultBean;
import com.privatro.sff.model.bean.ConfigBean;
import com.privatro.sff.model.bean.ResultBean;
import com.privatro.sff.model.bean.WithDrawListBean;
import com.privatro.sff.presenter.ApiClient;
import com.privatro.sff.view.init.AdSplashActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 真实模式接口（https://server.example/service/...）经 AccountApi / UrlPostApi / presenter.ApiClient 发到替身服务端。
 */
@RunWith(RobolectricTestRunner.class)
public class AccountApiServerTest {
    private Application app;

    @Before
    public void setUp() {
        StubServer.start();
        app = RuntimeEnvironment.getApplication();
        IDT.theOAID = null;
        // System.nanoTime() gives each test a different device ID, and the later counts rely on
        // it: the box cap, the ad cap and the two withdraw records all start from nothing.
        IDT.setDeviceID("device-" + System.nanoTime());
    }

    @Test
    public void loginConfigAndModeAnswer() throws Exception {
        ResultBean<ConfigBean> config = config();
        assertEquals(1, config.getCode());
        // A new device starts with Amount "0". The config(String) polls further down wait for this
        // field to take a new value.
        assertEquals("0", config.getResult().getAmount());

        // The nanoTime suffix makes each login code unique. The nickname check shows that the
        // server builds the name from the user ID it returns.
        AuthLoginBean login = new Gson().fromJson(call("/service/wxlogin", "code", "wx-" + System.nanoTime()), AuthLoginBean.class);
        assertEquals(1, login.getCode());
        assertEquals("微信用户" + login.getResult().getUserID(), login.getResult().getNickName());

        // With stub.mode unset, the launch decision leads to AdSplashActivity; with stub.mode set
        // to audit, it leads to SelectInterestActivity. The finally block clears the property so
        // later tests get the default answer even if the assertion fails.
        assertEquals(AdSplashActivity.class.getName(), nextPage().getComponent().getClassName());
        System.setProperty("stub.mode", "audit");
        try {
            assertEquals(SelectInterestActivity.class.getName(), nextPage().getComponent().getClassName());
        } finally {
            System.clearProperty("stub.mode");
        }
    }

    @Test
    public void awardsStopAtTheDailyCapAndRecordsComeBackInInitConfig() throws Exception {
        int total = 0;
        // In each of the boxLimit rounds, ingotawardvalue (clickType 0) quotes an amount and
        // ingotaward (clickType 1) claims it. The claim must be positive and equal to the quote.
        for (int i = 0; i < RewardHelper.boxLimit; i++) {
            int value = ingots(call("/service/ingotawardvalue", "type", 1, "clickType", 0));
            int got = ingots(call("/service/ingotaward", "type", 1, "clickType", 1));
            assertTrue(got > 0);
            assertEquals(value, got);
            total += got;
        }
        // One claim past boxLimit pays 0, and initconfig's CurrentDayHomeBoxIngotNum must equal
        // the sum of the paid claims.
        assertEquals(0, ingots(call("/service/ingotaward", "type", 1, "clickType", 1)));
        assertEquals(total, config().getResult().getCurrentDayHomeBoxIngotNum());

        AppDataBean data = new Gson().fromJson(ConfigPrefs.getConfigData(), AppDataBean.class);
        data.getUserInfo().setAmount("12000");
        data.getUserInfo().setAmountYB("777");
        data.getRedPacketPaoInfo().setClickNum(9);
        ConfigPrefs.setHbdspData(new Gson().toJson(data));
        // RedPacketFragment.appData is cleared so that syncAwardData works only from the stored
        // data edited just above.
        com.privatro.sff.presenter.RedPacketFragment.appData = null; // no home is open here
        AccountApi.syncAwardData(app);
        // syncaward gives no reply to wait on, so this polls until Amount reads "12000". Only then
        // are the ingot total of 777 and the circle count of 9 checked.
        ConfigBean synced = config("12000");
        assertEquals(777, synced.getIngotTotal());
        assertEquals(9, synced.getCircleNum());

        AppLaunchHelper.postUseAmountRecord(app, "3", "3000", "3000", "3000", "15000", 4, 0);
        // The record sets Amount to "15000", which is what this poll waits for. The 4 passed to
        // postUseAmountRecord comes back as VideoADTotalShowNum.
        ConfigBean recorded = config("15000");
        assertEquals(1, recorded.getNewUserAward());
        assertEquals(4, recorded.getVideoADTotalShowNum());

        // For type 2, each of the adLimit rounds records a task and claims a positive award. After
        // the last round, taskrecord returns code 0 and the award pays 0.
        for (int i = 0; i < RewardHelper.adLimit; i++) {
            assertEquals(1, code(call("/service/taskrecord", "type", 2, "taskId", 0)));
            assertTrue(ingots(call("/service/ingotaward", "type", 2, "clickType", 1)) > 0);
        }
        assertEquals(0, code(call("/service/taskrecord", "type", 2, "taskId", 0)));
        assertEquals(0, ingots(call("/service/ingotaward", "type", 2, "clickType", 1)));
        call("/service/adevent", "event", 3, "slot", "splash");
        // The first splash adevent with event 3 is sent and its reply ignored. Only the second
        // reply is checked for result "2".
        assertEquals("2", new JSONObject(call("/service/adevent", "event", 3, "slot", "splash")).getString("result"));
    }

    @Test
    public void withdrawShowsInTheRecordAndCancelClearsIt() throws Exception {
        assertEquals(1, code(call("/service/applywithdraw", "amount", "0.3", "type", 0)));
        // A repeated type-0 withdraw of 0.3 is refused with code 0, while a type-1 withdraw of 10
        // still succeeds. The record therefore holds two entries: the 0.3 one first and the type-1
        // one second.
        assertEquals(0, code(call("/service/applywithdraw", "amount", "0.3", "type", 0)));
        assertEquals(1, code(call("/service/applywithdraw", "amount", "10", "type", 1)));
        List<WithDrawListBean.ResultBean.WithDrawBean> list = applyRecords();
        assertEquals(2, list.size());
        assertEquals("0.3", list.get(0).getApplyAmount());
        assertEquals(1, list.get(1).getApplyType());

        // After cancelaccount succeeds, the same device's withdraw record comes back empty.
        BaseApiResultBean cancel = new Gson().fromJson(call("/service/cancelaccount"), BaseApiResultBean.class);
        assertEquals(1, cancel.getCode());
        assertEquals(Collections.emptyList(), applyRecords());
    }

    /** getapplyrecord 经 presenter.ApiClient 发出，像 WithdrawLogActivity 那样由 DataView 收到结果。 */
    private List<WithDrawListBean.ResultBean.WithDrawBean> applyRecords() throws Exception {
        final String[] out = new String[1];
        ApiClient presenter = new ApiClient();
        // onLoaded stores the body in out[0], and await() returns once any callback has written
        // there.
        presenter.attachView(new DataView() {
            @Override
            public void onLoaded(String tag, String body) {
                out[0] = body;
            }

            @Override
            public void onEmpty() {
                out[0] = "";
            }

            @Override
            public void dismissLoading() {
            }
        });
        Map<String, RequestBody> parts = new HashMap<>();
        // appCode is sent as a text/plain multipart part, the form that ApiClient.post takes,
        // rather than as the name/value pairs used by call().
        parts.put("appCode", RequestBody.create(MediaType.parse("text/plain"), AccountApi.APP_CODE));
        presenter.post("/service/getapplyrecord", parts);
        return new Gson().fromJson(await(out), WithDrawListBean.class).getResult().getApplyList();
    }

    private Intent nextPage() throws Exception {
        // The next page may start only after a server answer, so this checks up to 100 times, with
        // a pass() between checks, before failing.
        new AppLaunchHelper().startNextPage(app, false, null);
        for (int i = 0; i < 100; i++) {
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            pass();
        }
        throw new AssertionError("no page started");
    }

    private ResultBean<ConfigBean> config() throws Exception {
        return new Gson().fromJson(call("/service/initconfig"), new TypeToken<ResultBean<ConfigBean>>() {
        }.getType());
    }

    /** 回复不等的上报（syncaward、amountrecord）：等 initconfig 的 Amount 变成 amount。 */
    private ConfigBean config(String amount) throws Exception {
        for (int i = 0; i < 50; i++) {
            ConfigBean c = config().getResult();
            if (amount.equals(c.getAmount())) {
                return c;
            }
            pass();
        }
        throw new AssertionError("Amount never became " + amount);
    }

    private static int code(String body) throws Exception {
        return new JSONObject(body).getInt("code");
    }

    private static int ingots(String body) throws Exception {
        // Reads result.IngotNum. A body without that field, or an "error ..." text, throws
        // JSONException and fails the test.
        return new JSONObject(body).getJSONObject("result").getInt("IngotNum");
    }

    private String call(String path, Object... nameValues) throws Exception {
        final String[] out = new String[1];
        // nameValues alternate name and value; for example, ("type", 1, "clickType", 0) sends
        // type=1 and clickType=0.
        AccountApi.post(app, path, new RequestCallback() {
            @Override
            public void onSuccess(String url, String body) {
                out[0] = body;
            }

            @Override
            public void onError(String e) {
                out[0] = "error " + e;
            }
        }, nameValues);
        return await(out);
    }

    private static String await(String[] out) throws Exception {
        // The one-element array gives the anonymous callback somewhere to write, since the locals
        // it captures must be effectively final.
        Waits.await(() -> out[0] != null);
        return out[0];
    }

    private static void pass() throws InterruptedException {
        // Runs the main-looper work due within the next 20 ms of Robolectric time, then sleeps 20
        // ms of real time so that work on other threads can move on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        Thread.sleep(20);
    }
}
