/*
 * Tests KSMainActivity's home screen: a CompletedView ring whose progress climbs while the home
 * tab's content page is visible and stops while another tab is selected, the withdraw tip that
 * switches to the Mine tab, and a tap on the content page that starts a share activity. setUp
 * clears static reward-ad singletons by reflection so each test builds them again. It also opens
 * the ring's private progress field, which progress() reads. The test destroys its activity at the
 * end so the ring's work does not carry into later tests.
 */
package com.privatro.sff.view.home;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import com.google.gson.Gson;
import com.privatro.sff.R;
import com.privatro.sff.ad.AdManagerProvider;
import com.privatro.sff.ad.RewardAdManager;
import com.privatro.sff.model.bean.AppDataBean;
import com.privatro.sff.utils.AdSdkInitializer;
import com.privatro.sff.utils.CompletedView;
import com.privatro.sff.utils.ConfigPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;

import stubserver.StubServer;

import static com.privatro.sff.Waits.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Kuaishou home: its tabs, the earning ring driven by the content page, withdraw link, share. */
@RunWith(RobolectricTestRunner.class)
public class KSMainActivityTest {
    /**
     * Reflective handle on CompletedView's private progress field; it is set up in setUp and read
     * only through progress().
     */
    private Field ringProgress;

    @Before
    public void setUp() throws Exception {
        StubServer.start();
        // Initialises the ad SDK with a completion callback that does nothing.
        AdSdkInitializer.init(RuntimeEnvironment.getApplication(), () -> { });
        RewardAdManager.rewardAd = null;
        // Both fields are static, so Field.set with a null target clears them; together with
        // rewardAd above, this means no reward manager built by an earlier test is reused.
        for (Field f : new Field[]{RewardAdManager.class.getDeclaredField("instance"), AdManagerProvider.class.getDeclaredField("rewardManager")}) {
            f.setAccessible(true);
            f.set(null, null);
        }
        ringProgress = CompletedView.class.getDeclaredField("progress");
        ringProgress.setAccessible(true);
    }

    @Test
    public void contentPageDrivesRingTabsWithdrawLinkAndShare() throws Exception {
        // 新人红包已领，首页不被弹窗挡住
        AppDataBean d = new Gson().fromJson(ConfigPrefs.getConfigData(), AppDataBean.class);
        d.getUserInfo().setNewUserAward(true);
        ConfigPrefs.setHbdspData(new Gson().toJson(d));
        Application app = RuntimeEnvironment.getApplication();
        // The controller is kept, not just the activity, so the test can drive the activity
        // through pause, stop and destroy at its end.
        ActivityController<KSMainActivity> c = Robolectric.buildActivity(KSMainActivity.class, new Intent(app, KSMainActivity.class)).setup();
        KSMainActivity a = c.get();
        CompletedView ring = a.findViewById(R.id.circle_progress);
        // until polls in real time; progress above 20 shows the ring advances while the home tab's
        // content is on screen.
        until(() -> progress(ring) > 20);
        assertTrue(progress(ring) > 20);

        a.findViewById(R.id.task).performClick();
        assertTrue(((RadioButton) a.findViewById(R.id.task)).isChecked());
        assertEquals(View.GONE, a.findViewById(R.id.homeContainer).getVisibility());
        // The 50 ms pause lets any tick already under way land before sampling; then 500 ms of
        // real time plus 500 ms of looper time must leave the value unchanged, which shows the
        // ring is paused while the task tab is shown.
        Thread.sleep(50);
        int paused = progress(ring);
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(paused, progress(ring));

        a.findViewById(R.id.homePage).performClick();
        // Back on the home tab, progress must rise more than 20 above the paused value, so the
        // ring resumes rather than restarting from zero.
        until(() -> progress(ring) > paused + 20);
        assertTrue(progress(ring) > paused + 20);

        a.findViewById(R.id.tv_withdraw_tip).performClick();
        // The tab switch is posted to the main looper, so idle() runs it before the Mine radio
        // button and fragment are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((RadioButton) a.findViewById(R.id.mine)).isChecked());
        assertTrue(a.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof com.privatro.sff.view.task.MineFragment && f.isVisible()));

        a.findViewById(R.id.homePage).performClick();
        // Takes the first child of the content page's root view; clicking it should start
        // TestMediaShareActivity with the schema for item 0.
        ViewGroup page = (ViewGroup) a.contentPage.getFragment().getView();
        page.getChildAt(0).performClick();
        Intent share = shadowOf(app).getNextStartedActivity();
        assertEquals(TestMediaShareActivity.class.getName(), share.getComponent().getClassName());
        assertEquals("ks://content/0", share.getStringExtra("shareSchema"));
        // 关掉页面：视频暂停，转圈线程停下，不拖累后面的测试
        c.pause().stop().destroy();
    }

    /**
     * IllegalAccessException should not occur once setAccessible has run; it is rethrown as an
     * AssertionError so callers need not declare a checked exception.
     */
    int progress(CompletedView ring) {
        try {
            return ringProgress.getInt(ring);
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }
}
