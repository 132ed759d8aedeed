/*
 * Robolectric tests run the home screen, DrawVideoBottomTabActivity, against the stub server and
 * check its earning overlay. The checks cover the circle awards, the claim dialogs, the box, the
 * new-user packet, the withdraw hints, the danmaku and the ad flows. State lives as AppDataBean
 * JSON in ConfigPrefs: a test shapes it with stored, withAwards and store before startHome, then
 * reads it back to check what the code and the server's initconfig reply did. passUntil advances
 * both the looper clock and real time, so network replies and timed UI can both happen. The
 * before-methods reset statics (device ids, adLoaded, the click debounce time), and tearDown
 * destroys the home after each test.
 */
package com.privatro.sff.presenter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.privatro.sff.MyApplication;
import com.privatro.sff.R;
import com.privatro.sff.ad.AdResultCallback;
import com.privatro.sff.ad.InterstitialManager;
import com.privatro.sff.model.bean.AppDataBean;
import com.privatro.sff.utils.AppUtils;
import com.privatro.sff.utils.ClickUtils;
import com.privatro.sff.utils.ConfigPrefs;
import com.privatro.sff.utils.IDT;
import com.privatro.sff.utils.WebUrls;
import com.privatro.sff.view.home.DrawVideoBottomTabActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The earning overlay of the real home, driven as the home joins RedPacketFragment. */
@RunWith(RobolectricTestRunner.class)
public class RedPacketFragmentTest {
    /**
     * Kept as a field so tearDown can destroy the home when a test has started it.
     */
    private ActivityController<DrawVideoBottomTabActivity> controller;
    private DrawVideoBottomTabActivity home;

    @Before
    public void setUp() {
        StubServer.start();
        // A random device id per test keeps tests from sharing a device identity with the server.
        IDT.theOAID = null;
        IDT.setDeviceID("test-" + UUID.randomUUID());
        // adLoaded is static and would otherwise carry over from the previous test.
        RedPacketFragment.adLoaded = false;
        // The launcher starts the ad SDK before the home opens.
        MyApplication.initAdSdk();
    }

    /** The click debounce keeps its last time across tests while the clock starts again. */
    @Before
    public void resetClickTime() throws Exception {
        // lastClickTime is private static, so reflection sets it to 0; otherwise a first tap could
        // be dropped as too soon after another test's tap.
        Field last = ClickUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0L);
    }

    @After
    public void tearDown() {
        RedPacketFragment.adLoaded = false;
        if (controller != null) {
            // Runs the pending posts while the activity is still alive, then tears it down.
            shadowOf(Looper.getMainLooper()).idle();
            controller.pause().stop().destroy();
        }
    }

    /** A signed-in user with the given stored state. */
    private static AppDataBean stored() {
        // Returns a parsed copy; the user id 100001 is set only on that copy and is stored only if
        // the caller stores it.
        AppDataBean data = new Gson().fromJson(ConfigPrefs.getConfigData(), AppDataBean.class);
        if (data.getUserInfo().getUserID() == 0) {
            data.getUserInfo().setUserID(100001);
        }
        return data;
    }

    private static void store(AppDataBean data) {
        ConfigPrefs.setHbdspData(new Gson().toJson(data));
    }

    /**
     * Example: withAwards(3) gives three awards of 200 base and 9000 ad amount, a cash balance of
     * "1" and the new-user packet marked taken.
     */
    private static AppDataBean withAwards(int n) {
        AppDataBean data = stored();
        data.getUserInfo().setNewUserAward(true);
        data.getUserInfo().setAmount("1");
        ArrayList<AppDataBean.RedPacketPaoInfo.CircleAwardBean> list = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            AppDataBean.RedPacketPaoInfo.CircleAwardBean award = new AppDataBean.RedPacketPaoInfo.CircleAwardBean();
            award.setId(i);
            award.setAmount("200");
            award.setAdAmount("9000");
            list.add(award);
        }
        data.getRedPacketPaoInfo().setRedPacketPaoList(list);
        return data;
    }

    private void startHome() {
        controller = Robolectric.buildActivity(DrawVideoBottomTabActivity.class).setup();
        home = controller.get();
    }

    /** Lets looper time and real time pass until the condition holds; false when it never did. */
    private static boolean passUntil(BooleanSupplier done, long ms) throws InterruptedException {
        for (long t = 0; t < ms; t += 50) {
            if (done.getAsBoolean()) {
                return true;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        return done.getAsBoolean();
    }

    private String text(int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    private static Dialog dialog() {
        // Returns only a dialog that is still showing, so a dismissed one counts as none.
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d : null;
    }

    private static String dialogText(int id) {
        return ((TextView) dialog().findViewById(id)).getText().toString();
    }

    private static String cash() {
        return stored().getUserInfo().getAmount();
    }

    private static String ingots() {
        return stored().getUserInfo().getAmountYB();
    }

    /** The initconfig reply has replaced the stored totals by the server's (a fresh account: 0). */
    private static boolean serverApplied() {
        // Tests store a balance of "1" first, so "0" can only come from the server's reply.
        return "0".equals(cash());
    }

    @Test
    public void circleFillsWhilePlayingStopsOnPausePaysSmallAwardAndOpensCashReady() throws Exception {
        store(withAwards(0));
        // With adLoaded set the circle runs laps of about 2 s.
        RedPacketFragment.adLoaded = true; // laps of about 2 s
        startHome();
        // The initconfig answer of a fresh account clears the new-user mark (the ring may pay meanwhile).
        assertTrue(passUntil(() -> !stored().getUserInfo().isNewUserAward(), 30000));
        ViewPager pager = home.findViewById(R.id.bottom_view_pager);
        // Leaving the feed pauses it: the ring stops.
        pager.setCurrentItem(1);
        int before = stored().getRedPacketPaoInfo().getRedPacketPaoList().size();
        // Lets 2.5 s pass, more than a lap, with the feed paused; the award count must not change.
        passUntil(() -> false, 2500);
        assertEquals(before, stored().getRedPacketPaoInfo().getRedPacketPaoList().size());

        // A user with one stored award and two circles paid, as the code leaves them.
        AppDataBean data = withAwards(1);
        data.getUserInfo().setAmount("0");
        data.getRedPacketPaoInfo().setClickNum(2);
        store(data);
        pager.setCurrentItem(0);
        // One more lap raises clickNum from 2 to 3 and adds one award.
        assertTrue(passUntil(() -> stored().getRedPacketPaoInfo().getClickNum() == 3, 10000));
        AppDataBean after = stored();
        assertEquals(2, after.getRedPacketPaoInfo().getRedPacketPaoList().size());
        String small = after.getRedPacketPaoInfo().getRedPacketPaoList().get(1).getAmount();
        // The new small award lies between 90 and 220 and becomes the whole cash balance, since
        // the balance was set to "0".
        assertTrue(Integer.parseInt(small) >= 90 && Integer.parseInt(small) <= 220);
        assertEquals(small, after.getUserInfo().getAmount());
        assertEquals("2/3", text(R.id.tv_circle_count));
        // clickNum reached 3: the "cash ready" dialog shows the balance.
        assertEquals(text(R.id.tv_cash_amount), dialogText(R.id.tv_cash_ready_amount));
    }

    @Test
    public void claimWatchVideoPaysBigAwardAndServerIngots() throws Exception {
        // Three stored awards make the claim dialog offer the 9000 ad amount.
        store(withAwards(3));
        startHome();
        assertTrue(passUntil(RedPacketFragmentTest::serverApplied, 30000));
        home.findViewById(R.id.tv_circle_action).performClick();
        assertTrue(passUntil(() -> dialog() != null, 3000));
        assertEquals("+9000", dialogText(R.id.tv_big_award));
        String gift = dialogText(R.id.tv_ingot_gift);
        // The ingot gift comes from the server and must be a positive number such as +35, with no
        // leading zero.
        assertTrue(gift.matches("\\+[1-9][0-9]*"));

        dialog().findViewById(R.id.rl_watch_video).performClick();
        assertTrue(passUntil(() -> cash().equals("9000"), 5000));
        assertEquals(gift.substring(1), ingots());
        assertEquals(0, stored().getRedPacketPaoInfo().getRedPacketPaoList().size());
        assertEquals(1, stored().getUserInfo().getAdVideoShowNum());
        // The displayed amount divides the stored one by 10000: 9000 shows as 0.90元.
        assertEquals("0.90元", text(R.id.tv_cash_amount));
    }

    @Test
    public void autoClaimThenOnlyTakePaysBaseAmountWithoutAd() throws Exception {
        store(withAwards(3));
        startHome();
        // No tap: the claim asks the server by itself after 10 s.
        assertTrue(passUntil(() -> dialog() != null, 13000));
        assertEquals("+9000", dialogText(R.id.tv_big_award));
        dialog().findViewById(R.id.tv_only_take).performClick();
        // Taking without the ad pays only the 200 base amount, with no ingots and no ad count.
        assertTrue(passUntil(() -> cash().equals("200"), 3000));
        assertEquals("0", ingots());
        assertEquals(0, stored().getUserInfo().getAdVideoShowNum());
        assertEquals(2, stored().getRedPacketPaoInfo().getClickNumHB()); // stored default 1, one tap
    }

    @Test
    public void boxVideoCreditsServerIngotsThenCoolsDownAndHidesAtDailyLimit() throws Exception {
        AppDataBean data = stored();
        data.getUserInfo().setNewUserAward(true);
        // A box count of 9 dated today leaves one chance; with another date the count would not
        // apply to today.
        data.getEveryDayApplyTask().setShortDate(AppUtils.getShortDate());
        data.getEveryDayApplyTask().setDay_boxNum(9);
        store(data);
        startHome();
        assertTrue(passUntil(RedPacketFragmentTest::serverApplied, 30000));
        home.findViewById(R.id.rl_box).performClick();
        assertTrue(text(R.id.tv_box_status), passUntil(() -> dialog() != null, 2000));
        assertEquals("仅剩1次机会", dialogText(R.id.tv_box_chance));

        dialog().findViewById(R.id.rl_box_open).performClick();
        assertTrue(passUntil(() -> !ingots().equals("0"), 10000));
        // The 60 s cooldown runs on the looper clock, which the waits above advance.
        assertTrue(text(R.id.tv_box_status), passUntil(() -> text(R.id.tv_box_status).matches("00:[0-5]\\d|01:00"), 1000));
        assertTrue(Integer.parseInt(ingots()) > 0);
        assertEquals(ingots(), text(R.id.tv_ingot_amount));
        // Opening the box raises the count to 10, which hides and disables the box.
        assertEquals(10, stored().getEveryDayApplyTask().getDay_boxNum());
        assertEquals(View.INVISIBLE, home.findViewById(R.id.rl_box).getVisibility());
        assertFalse(home.findViewById(R.id.rl_box).isEnabled());
        // After 61 s of looper time the cooldown has ended and the status reads 领取 again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("领取", text(R.id.tv_box_status));
    }

    @Test
    public void newUserPacketPaysOnceEightEightAndHundredIngots() throws Exception {
        // Stores the loaded state with only the user id added, so the new-user packet is still
        // unclaimed and shows at start.
        store(stored());
        startHome();
        assertTrue(dialog() != null);
        dialog().findViewById(R.id.rl_new_user_open).performClick();
        assertTrue(passUntil(() -> stored().getUserInfo().isNewUserAward(), 2000));
        // The packet pays 88000, shown as 8.80元 at 10000 per yuan, plus 100 ingots.
        assertEquals("88000", cash());
        assertEquals("100", ingots());
        assertEquals("8.80元", text(R.id.tv_cash_amount));
        passUntil(() -> false, 1000);
        controller.pause().stop().destroy();
        // Forgets the first home's dialogs so that dialog() looks only at the second home.
        ShadowDialog.reset();

        startHome();
        // The second start shows no new-user dialog, and the server's initconfig gives back the
        // same totals.
        assertTrue(dialog() == null);
        // The server kept the totals: its initconfig answer gives them back.
        passUntil(() -> false, 1500);
        assertEquals("88000", cash());
        assertEquals("8.80元", text(R.id.tv_cash_amount));
    }

    @Test
    public void withdrawHintsFollowTheRulesAndLeadToTheWithdrawTab() throws Exception {
        AppDataBean data = stored();
        data.getUserInfo().setNewUserAward(true);
        data.getUserInfo().setAmount("1");
        store(data);
        startHome();
        assertTrue(passUntil(RedPacketFragmentTest::serverApplied, 30000));
        View cashHint = home.findViewById(R.id.tv_withdraw_tip);
        View ingotHint = home.findViewById(R.id.tv_ingot_withdraw_tip);

        data = stored();
        // At clickNum 2 the cash hint is hidden; 6000 ingots give the 0.5元 ingot hint.
        data.getUserInfo().setAmount("5000");
        data.getUserInfo().setAmountYB("6000");
        data.getRedPacketPaoInfo().setClickNum(2);
        store(data);
        DrawVideoBottomTabActivity.refreshDrawData();
        assertEquals(View.INVISIBLE, cashHint.getVisibility());
        assertEquals("点击提现0.5元", text(R.id.tv_ingot_withdraw_tip));

        // At clickNum 3 the cash hint shows 0.3元, and 120000 ingots give the 10元 hint.
        data.getRedPacketPaoInfo().setClickNum(3);
        data.getUserInfo().setAmountYB("120000");
        store(data);
        DrawVideoBottomTabActivity.refreshDrawData();
        assertEquals(View.VISIBLE, cashHint.getVisibility());
        assertEquals("点击提现0.3元", text(R.id.tv_withdraw_tip));
        assertEquals("点击提现10元", text(R.id.tv_ingot_withdraw_tip));

        ViewPager pager = home.findViewById(R.id.bottom_view_pager);
        ingotHint.performClick();
        // 120000 ingots at 10000 per yuan show as ≈12.00元.
        assertEquals("≈12.00元", dialogText(R.id.tv_withdraw_yuan));
        dialog().findViewById(R.id.rl_withdraw_now).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Withdraw now moves the bottom pager to page 3.
        assertEquals(3, pager.getCurrentItem());

        pager.setCurrentItem(0);
        // Waits 600 ms so the next tap is not dropped by the click debounce.
        passUntil(() -> false, 600);
        cashHint.performClick();
        assertEquals(3, pager.getCurrentItem());

        // A withdrawal limit hides both hints.
        data.getWithdrawalInfo().setLimit(true);
        store(data);
        DrawVideoBottomTabActivity.refreshDrawData();
        assertEquals(View.INVISIBLE, cashHint.getVisibility());
        assertEquals(View.INVISIBLE, ingotHint.getVisibility());
    }

    @Test
    public void danmakuShowsLinesAndItsSwitchIsRemembered() throws Exception {
        AppDataBean data = stored();
        data.getUserInfo().setNewUserAward(true);
        store(data);
        startHome();
        ViewGroup lines = home.findViewById(R.id.tanmuContainer);
        // A line flies across and is removed when its animation ends: keep each one added.
        ArrayList<String> shown = new ArrayList<>();
        lines.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                shown.add(((TextView) child.findViewById(R.id.textView)).getText().toString());
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
            }
        });
        assertTrue(passUntil(() -> !shown.isEmpty(), 5000));
        assertTrue(shown.get(0).matches("恭喜 .+ 成功提现.+元"));

        home.findViewById(R.id.bullet_switch).performClick();
        // The switch both stores the setting and hides the container.
        assertFalse(ConfigPrefs.isBulletShow());
        assertEquals(View.GONE, lines.getVisibility());
        shown.clear();
        passUntil(() -> false, 2500);
        // Turned off, the container gets no lines for 2.5 s; turned on, lines come back within 5
        // s.
        assertEquals(0, lines.getChildCount());
        assertTrue(shown.isEmpty());

        home.findViewById(R.id.bullet_switch).performClick();
        assertTrue(ConfigPrefs.isBulletShow());
        assertEquals(View.VISIBLE, lines.getVisibility());
        assertTrue(passUntil(() -> !shown.isEmpty(), 5000));
    }

    @Test
    public void returnAfterTwentySecondsDismissesTheOpenDialog() throws Exception {
        AppDataBean data = stored();
        data.getUserInfo().setNewUserAward(true);
        store(data);
        startHome();
        home.findViewById(R.id.tv_ingot_amount).performClick();
        assertTrue(dialog() != null);
        controller.pause().stop();
        // The app saved its pause time at onPause and marked itself in background: 21 s ago.
        home.getSharedPreferences("config", Context.MODE_PRIVATE).edit()
                .putLong("pause_time", System.currentTimeMillis() - 21000).commit();
        MyApplication.isInBackground = true;
        // After 20 s in the background, coming back dismisses the open dialog.
        controller.restart().start().resume();
        assertTrue(dialog() == null);
    }

    @Test
    public void backFromBackgroundOnAnotherScreenKeepsTheHomeDialog() throws Exception {
        AppDataBean data = stored();
        data.getUserInfo().setNewUserAward(true);
        store(data);
        startHome();
        home.findViewById(R.id.tv_ingot_amount).performClick();
        assertTrue(dialog() != null);
        // Another screen (an ad's, say) opens over the home; the app goes to background from it
        // and comes back to it.
        controller.pause();
        // A second screen opens over the home and is the one that goes to background and comes
        // back.
        ActivityController<Activity> other = Robolectric.buildActivity(Activity.class).setup();
        controller.stop();
        other.pause().stop();
        other.restart().start().resume();
        // 21 s on that screen since the home paused, then back to the home.
        home.getSharedPreferences("config", Context.MODE_PRIVATE).edit()
                .putLong("pause_time", System.currentTimeMillis() - 21000).commit();
        // The home is resumed only after the other screen, with the same 21 s pause time.
        other.pause();
        controller.restart().start().resume();
        other.stop().destroy();
        // Returning through another screen leaves the home's dialog showing.
        assertTrue(dialog() != null);
    }

    @Test
    public void interstitialAskedWhileOneIsLoadingShowsOnceLoaded() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> ends = new ArrayList<>();
        InterstitialManager ads = new InterstitialManager();
        // As the overlay asks when no ad is ready: the provider's attach starts a load, then the show.
        ads.attach(screen);
        ads.showInterstitialAd(0, recorder(ends));
        runTasksUntil(ends, 1);
        assertEquals("[finish]", ends.toString());
        // Asked again at once, while the next ad (loaded after the close) is not yet there.
        ads.showAd(recorder(ends));
        runTasksUntil(ends, 2);
        assertEquals("[finish, finish]", ends.toString());
    }

    private static AdResultCallback recorder(List<String> ends) {
        return new AdResultCallback() {
            @Override
            public void onAdFinish(String ecpm) {
                ends.add("finish");
            }

            @Override
            public void onAdSkip(String ecpm) {
                ends.add("skip");
            }

            @Override
            public void onAdFail(String ecpm) {
                ends.add("fail");
            }
        };
    }

    /** One looper task at a time, at most 100, so that loads that never settle end the wait. */
    private static void runTasksUntil(List<String> ends, int n) {
        // Runs one looper task at a time and stops after n results or 100 tasks, so loads that
        // never settle cannot hang the test.
        for (int i = 0; i < 100 && ends.size() < n; i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
    }
}
