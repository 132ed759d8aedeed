/*
 * Tests the splash paths into the home. With the ad SDK initialised, AdSplashActivity puts an ad
 * into its container, starts the bottom-tab home and finishes, and the stub server's reply to an
 * adevent query shows the show was recorded. With the SDK's static configLoaded forced to false by
 * reflection, AdSplashActivity still goes to the home, and KSMainActivity's own splash leaves
 * nothing over its content. startSplash builds the splash from the intent that the home's starter
 * records.
 */
package com.privatro.sff.view.init;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.google.gson.JsonParser;
import com.privatro.sff.MyApplication;
import com.privatro.sff.R;
import com.privatro.sff.model.base.ModelFactory;
import com.privatro.sff.model.base.RequestCallback;
import com.privatro.sff.request.UrlPostApi;
import com.privatro.sff.utils.ConfigPrefs;
import com.privatro.sff.view.home.DrawVideoBottomTabActivity;
import com.privatro.sff.view.home.KSMainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import stubserver.StubServer;

import static com.privatro.sff.Waits.nextStarted;
import static com.privatro.sff.Waits.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AdSplashActivityTest {

    @Before
    public void setUp() {
        StubServer.start();
    }

    /** 开屏广告展示、关闭后进入首页，展示事件上报到服务端 */
    @Test
    public void splashShowsThenDismissesToTheHomeAndReportsTheShow() throws Exception {
        MyApplication.initAdSdk();
        // Idling runs the SDK's queued start-up work, so an ad can load when the splash is built.
        shadowOf(Looper.getMainLooper()).idle();
        AdSplashActivity splash = startSplash();
        final ViewGroup container = splash.findViewById(R.id.splash_container);
        // A child in the splash container is the sign that an ad view was shown.
        until(() -> container.getChildCount() > 0);
        Intent home = nextStarted();
        assertEquals(DrawVideoBottomTabActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        final String[] reply = new String[1];
        Map<String, RequestBody> parts = new HashMap<>();
        parts.put("event", RequestBody.create(MediaType.parse("text/plain"), "3"));
        parts.put("slot", RequestBody.create(MediaType.parse("text/plain"), "splash"));
        // The callback stores either the body or the error message, so the wait below ends on both
        // outcomes, and a failure shows the text in the assertion message.
        ModelFactory.createModel(UrlPostApi.class.getName()).upload("/service/adevent", parts, new RequestCallback() {
            @Override
            public void onSuccess(String url, String body) {
                reply[0] = body;
            }

            @Override
            public void onError(String e) {
                reply[0] = e;
            }
        });
        until(() -> reply[0] != null);
        // 本次查询之前已有一次展示(3)上报
        assertTrue(reply[0], JsonParser.parseString(reply[0]).getAsJsonObject().get("result").getAsInt() >= 2);
    }

    /** 广告SDK未就绪时开屏加载失败，也进入首页 */
    @Test
    public void splashLoadFailureAlsoOpensTheHome() throws Exception {
        Field loaded = GMMediationAdSdk.class.getDeclaredField("configLoaded");
        loaded.setAccessible(true);
        // configLoaded is static, so setting it with a null target makes the SDK report it is not
        // ready, which sends the splash into its load-failure path.
        loaded.set(null, false);
        AdSplashActivity splash = startSplash();
        assertEquals(DrawVideoBottomTabActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    /** 首页自带的开屏（SplashAdController）加载失败：进入首页，开屏容器不留在首页上面 */
    @Test
    public void homeSplashLoadFailureLeavesNoCoverOverTheHome() throws Exception {
        Field loaded = GMMediationAdSdk.class.getDeclaredField("configLoaded");
        loaded.setAccessible(true);
        loaded.set(null, false);
        ConfigPrefs.setFirstIntoApp(false);
        KSMainActivity.startActivity(RuntimeEnvironment.getApplication(), true);
        // Builds KSMainActivity from the intent its own starter just recorded, so the activity
        // receives the extras that the true flag adds.
        ActivityController<KSMainActivity> c = Robolectric.buildActivity(KSMainActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup content = c.get().findViewById(android.R.id.content);
        // A single child under android.R.id.content means only the activity's layout is there,
        // with no splash container left on top.
        assertEquals(1, content.getChildCount());
        c.pause().stop().destroy();
    }

    private static AdSplashActivity startSplash() {
        // The intent recorded by the home's starter when passed true is used to build
        // AdSplashActivity, so the splash gets the same extras as in the real start path.
        DrawVideoBottomTabActivity.startActivity(RuntimeEnvironment.getApplication(), true);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(AdSplashActivity.class, intent).setup().get();
    }
}
