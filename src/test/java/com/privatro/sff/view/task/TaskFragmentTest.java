/*
 * Robolectric tests of the task page TaskFragment: the reward ad row with its cooldown and daily
 * limit, and the circle task list. The static data, save and host helpers are shared with
 * MineFragmentTest. setUp starts the stub server, initialises the ad SDK, runs its posted
 * callbacks and clears the ad singletons, so each test loads its own reward ad. Time-based
 * behaviour is tested by advancing the main looper's fake clock with idleFor rather than by
 * waiting, and asynchronous grants are awaited with until, which reads the stored data afresh each
 * time.
 */
package com.privatro.sff.view.task;

import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.privatro.sff.R;
import com.privatro.sff.ad.AdManagerProvider;
import com.privatro.sff.ad.RewardAdManager;
import com.privatro.sff.model.bean.AppDataBean;
import com.privatro.sff.utils.AdSdkInitializer;
import com.privatro.sff.utils.ConfigPrefs;
import com.privatro.sff.utils.RewardHelper;
import com.privatro.sff.view.webview.TaskItemView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;

import stubserver.StubServer;

import static com.privatro.sff.Waits.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TaskFragmentTest {
    /**
     * Holds the page index passed to the fragment's page listener; -1 means the listener has not
     * been called.
     */
    private int switchedTo = -1;

    @Before
    public void setUp() throws Exception {
        StubServer.start();
        // The completion callback is empty; the tests only need the SDK to be set up.
        AdSdkInitializer.init(RuntimeEnvironment.getApplication(), () -> { });
        shadowOf(Looper.getMainLooper()).idle(); // 先跑完前面测试留下的广告配置回调
        // 广告单例跨测试保留状态：清掉
        RewardAdManager.rewardAd = null;
        // Both fields are static, so set(null, null) clears them without an instance, and
        // setAccessible lets reflection write them whatever their access modifier.
        for (Field f : new Field[]{RewardAdManager.class.getDeclaredField("instance"), AdManagerProvider.class.getDeclaredField("rewardManager")}) {
            f.setAccessible(true);
            f.set(null, null);
        }
    }

    /**
     * Parses the stored JSON on each call, so the result is a separate copy: changes to it stay
     * local until passed to save, and code that polls gets fresh values every time.
     */
    static AppDataBean data() {
        return new Gson().fromJson(ConfigPrefs.getConfigData(), AppDataBean.class);
    }

    /**
     * Writes the record through setHbdspData; the tests read it back through getConfigData in
     * data, so they depend on both naming the same stored data.
     */
    static void save(AppDataBean d) {
        ConfigPrefs.setHbdspData(new Gson().toJson(d));
    }

    /**
     * Hosts the fragment in a plain FragmentActivity. commitNow attaches it synchronously, and
     * idling the main looper then runs the work it posted while starting, so the returned view is
     * ready to inspect.
     */
    static View host(Fragment f) {
        FragmentActivity a = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return f.getView();
    }

    @Test
    public void adRowWatchCreditsIngotsCountsAndCoolsDown() throws Exception {
        View v = host(new TaskFragment());
        Button claim = v.findViewById(R.id.claim_button);
        // The click plays the reward ad, whose reward callbacks are posted, so until is needed
        // before the ingot balance moves off "0".
        claim.performClick();
        until(() -> !"0".equals(data().getUserInfo().getAmountYB()));
        // One watch adds 50 ingots and one to the day's count, and the remaining text drops to
        // adLimit minus one.
        assertEquals("50", data().getUserInfo().getAmountYB());
        assertEquals(1, data().getEveryDayApplyTask().getDay_taskNum());
        assertEquals("今日剩余" + (RewardHelper.adLimit - 1) + "次", ((TextView) v.findViewById(R.id.remunning)).getText());
        // The button stays disabled through a cooldown that ends within 61 seconds of fake time.
        assertFalse(claim.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(claim.isEnabled());
    }

    @Test
    public void lastAdOfTheDayLocksTheRowUntilMidnightAlsoAfterRecreate() throws Exception {
        // Starting one short of adLimit makes this click the last one allowed for the day.
        ConfigPrefs.setTaskGoldCount(RewardHelper.adLimit - 1);
        Button claim = host(new TaskFragment()).findViewById(R.id.claim_button);
        claim.performClick();
        until(() -> data().getEveryDayApplyTask().getDay_taskNum() == RewardHelper.adLimit);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        // The cooldown has passed, yet the button is still disabled, so the daily limit, not the
        // cooldown, is what holds it.
        assertFalse(claim.isEnabled());
        // A new fragment built from the stored data shows the same lock and a count of zero.
        View again = host(new TaskFragment());
        assertFalse(again.findViewById(R.id.claim_button).isEnabled());
        assertEquals("今日剩余0次", ((TextView) again.findViewById(R.id.remunning)).getText());
    }

    @Test
    public void adRowOpensAgainWithTheFullDailyCountAtMidnight() throws Exception {
        ConfigPrefs.setTaskGoldCount(RewardHelper.adLimit - 1);
        View v = host(new TaskFragment());
        // 不向服务器领元宝：别的用例按当天第一次领取算
        ((TaskItemView) v.findViewById(R.id.task_ad_item)).setClickListener(null);
        Button claim = v.findViewById(R.id.claim_button);
        claim.performClick();
        until(() -> data().getEveryDayApplyTask().getDay_taskNum() == RewardHelper.adLimit);
        // Advancing the fake clock two seconds past the end of the current day lets the midnight
        // reset run; the row is enabled again and the count is back to adLimit.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(TaskItemView.getMillisToEndOfCurrentDay() + 2000));
        assertTrue(claim.isEnabled());
        assertEquals("今日剩余" + RewardHelper.adLimit + "次", ((TextView) v.findViewById(R.id.remunning)).getText());
        claim.performClick();
        // The first watch of the new day sets the count to 1, and afterwards only the normal
        // cooldown applies.
        until(() -> data().getEveryDayApplyTask().getDay_taskNum() == 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(claim.isEnabled());
    }

    @Test
    public void circleTaskClaimsOnceWhenReachedElseGoesToVideoPage() {
        AppDataBean d = data();
        // Three stored spins are enough for the first circle task, so its button offers to claim
        // the reward.
        d.getRedPacketPaoInfo().setClickNum(3);
        save(d);
        TaskFragment f = new TaskFragment();
        f.setPageListener(position -> switchedTo = position);
        RecyclerView list = host(f).findViewById(R.id.task_recycler);
        Button first = list.getChildAt(0).findViewById(R.id.btn_action);
        assertEquals("领取奖励", first.getText().toString());
        first.performClick();
        // The claim stores the balance before performClick returns, so no until is needed.
        assertEquals("1000", data().getUserInfo().getAmount());
        // Laying the list out again makes row 0 show the list as it stands after the claim: the
        // five-spins task, not yet reached, with a go-do-it button.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        Button next = list.getChildAt(0).findViewById(R.id.btn_action);
        assertEquals("累计转满5圈", ((TextView) list.getChildAt(0).findViewById(R.id.tv_task_title)).getText());
        assertEquals("去完成", next.getText().toString());
        next.performClick();
        // That button switches the host to page 0 through the listener.
        assertEquals(0, switchedTo);
    }
}
