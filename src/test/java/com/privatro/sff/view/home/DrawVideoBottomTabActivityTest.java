/*
 * Robolectric tests of the bottom-tab home against the local stub server, in two states. Signed
 * out, the home fetches config, the stored balance turns positive, a login prompt shows, and its
 * four tabs move the pager. Signed in, which here means a nonzero user ID written into stored
 * config, page 0 of the pager is the feed widget and a first back press is taken by an open
 * comment panel instead of closing the home. Tests share state through ConfigPrefs and static
 * fields, so setUp resets the one static cache this class depends on.
 */
package com.privatro.sff.view.home;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bytedance.sdk.dp.IDPWidget;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.privatro.sff.MyApplication;
import com.privatro.sff.R;
import com.privatro.sff.model.base.RequestCallback;
import com.privatro.sff.model.bean.AppDataBean;
import com.privatro.sff.presenter.RedPacketFragment;
import com.privatro.sff.utils.AccountApi;
import com.privatro.sff.utils.AppConfig;
import com.privatro.sff.utils.ConfigPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import stubserver.StubServer;

import static com.privatro.sff.Waits.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DrawVideoBottomTabActivityTest {

    @Before
    public void setUp() {
        // The server must be up before any activity is built, because creating the home already
        // sends requests.
        StubServer.start();
        // Clears the static app data so data cached by an earlier test in the same JVM is not
        // reused here.
        RedPacketFragment.appData = null;
    }

    /** 未登录：拉取并应用 initconfig，显示登录提示，底部四个标签切换页面 */
    @Test
    public void startAppliesInitConfigPromptsLoginAndTabsSwitchPages() throws Exception {
        // A one-element array lets the anonymous callback set a flag that the test thread polls,
        // since captured locals cannot be reassigned.
        final boolean[] credited = new boolean[1];
        // Only completion matters here, so success and error both set the flag; the home is built
        // only after this request has finished.
        AccountApi.requestAward(RuntimeEnvironment.getApplication(), 1, 1, new RequestCallback() {
            @Override
            public void onSuccess(String url, String body) {
                credited[0] = true;
            }

            @Override
            public void onError(String e) {
                credited[0] = true;
            }
        });
        until(() -> credited[0]);
        // setup() drives the activity through create, start and resume; the config fetch it starts
        // completes later on another thread.
        DrawVideoBottomTabActivity home = Robolectric.buildActivity(DrawVideoBottomTabActivity.class).setup().get();
        // A positive balance in stored config is what marks the fetched config as written, so the
        // assertions below wait for it.
        until(() -> ingots() > 0);

        assertTrue(ingots() > 0);
        assertEquals(View.VISIBLE, home.findViewById(R.id.bottom_wx_login_layout).getVisibility());
        TabLayout tabs = home.findViewById(R.id.bottom_tab_layout);
        assertEquals(4, tabs.getTabCount());
        tabs.getTabAt(2).select();
        // Selecting a tab only queues the page change on the main looper; idle() runs it so
        // getCurrentItem reflects the selection.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, ((ViewPager) home.findViewById(R.id.bottom_view_pager)).getCurrentItem());
    }

    /** 已登录：第一页是DP视频流组件；评论区打开时返回键不退出首页 */
    @Test
    public void signedInHomeShowsTheFeedAndBackWaitsForIt() throws Exception {
        MyApplication.initAdSdk();
        // Idling lets the SDK's queued start-up work run, and the next line checks that the ready
        // flag was set before the home is built.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AppConfig.isDrawSdkReady);
        // Reads the stored config, gives the user a nonzero ID and writes it back before the home
        // is created, so the home starts in the signed-in state.
        AppDataBean data = new Gson().fromJson(ConfigPrefs.getConfigData(), AppDataBean.class);
        data.getUserInfo().setUserID(100001);
        ConfigPrefs.setHbdspData(new Gson().toJson(data));
        DrawVideoBottomTabActivity home = Robolectric.buildActivity(DrawVideoBottomTabActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.GONE, home.findViewById(R.id.bottom_wx_login_layout).getVisibility());
        ViewPager pager = home.findViewById(R.id.bottom_view_pager);
        Fragment feed = ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(0);
        assertTrue(feed instanceof IDPWidget);
        ArrayList<View> comment = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT collects every view under the feed whose text contains the label;
        // get(0) fails the test if none is found.
        feed.getView().findViewsWithText(comment, "评论", View.FIND_VIEWS_WITH_TEXT);
        comment.get(0).performClick();
        // The first back press must only close the comment area; the second must finish the home.
        home.onBackPressed();
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    /**
     * Parses the stored user's AmountYB string as a double and truncates it toward zero, so "12.8"
     * gives 12; a null value counts as 0.
     */
    private static int ingots() {
        String yb = new Gson().fromJson(ConfigPrefs.getConfigData(), AppDataBean.class).getUserInfo().getAmountYB();
        return yb == null ? 0 : (int) Double.parseDouble(yb);
    }
}
