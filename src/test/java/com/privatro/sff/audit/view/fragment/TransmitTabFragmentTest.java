/*
 * Robolectric tests run MainActivity's wallpaper tabs against the stub server: paging of the
 * recommended grid, a retry after a failed page, the static tab's one page per stored column, the
 * empty text, and the no-network panel. The helper tab finds a page fragment by its contentid
 * argument inside a top fragment. shown finds a top fragment by type, and footer reads the text
 * that the last row binds to. scrollToEnd scrolls smoothly and advances the looper clock so that
 * the load-more logic runs. setUp starts the server and re-enables ButterKnife's static click
 * debounce before each test.
 */
package com.privatro.sff.audit.view.fragment;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.privatro.sff.R;
import com.privatro.sff.audit.model.bean.InitializeBean;
import com.privatro.sff.audit.util.PreferenceUtil;
import com.privatro.sff.audit.view.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;

import io.reactivex.Observable;
import io.reactivex.internal.fuseable.HasUpstreamObservableSource;
import io.reactivex.plugins.RxJavaPlugins;
import stubserver.StubServer;

import static com.privatro.sff.Waits.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TransmitTabFragmentTest {

    @Before
    public void setUp() {
        StubServer.start();
        // ButterKnife's click debounce is static and re-enabled by a post an earlier test may leave.
        ReflectionHelpers.setStaticField(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
    }

    /** The tab page of the shown top fragment whose contentid is the given one. */
    static TransmitTabFragment tab(Fragment parent, int contentId) {
        // Searches only the parent's child fragments and returns null until the page exists, which
        // is why the waits check for null first.
        for (Fragment f : parent.getChildFragmentManager().getFragments()) {
            if (f instanceof TransmitTabFragment && f.getArguments().getInt("contentid") == contentId) {
                return (TransmitTabFragment) f;
            }
        }
        return null;
    }

    /**
     * Returns the first activity-level fragment of the given type, or null.
     */
    static Fragment shown(MainActivity activity, Class<?> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f;
        }
        return null;
    }

    /** The text the footer row binds to now. */
    static String footer(RecyclerView list) {
        RecyclerView.Adapter adapter = list.getAdapter();
        // Assumes view type 2 is the footer layout; a fresh holder bound to the last position
        // gives its current text whether or not it is on screen.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, 2);
        adapter.bindViewHolder(holder, adapter.getItemCount() - 1);
        return ((TextView) holder.itemView.findViewById(R.id.reference_srl_classics_update)).getText().toString();
    }

    static void scrollToEnd(RecyclerView list) throws InterruptedException {
        // A smooth scroll advances with looper time, not at once.
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        // Twenty 50 ms steps give the scroll 1 s of looper time to reach the end and fire
        // load-more.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /** 推荐: 30 wallpapers on the server, 18 a page; a third scroll finds no more; pull reloads page 1. */
    @Test
    public void homeGridPagesToTheEndAndPullReloadsPageOne() throws Exception {
        // An empty ld sets up the not-logged-in case for the home grid.
        PreferenceUtil.setWallpaperLoginLd("");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Fragment home = shown(activity, TransmitFragment.class);
        // 19 rows are the first page of 18 plus the footer.
        await(() -> tab(home, 0) != null && tab(home, 0).recyclerView.getAdapter().getItemCount() == 19);
        RecyclerView list = tab(home, 0).recyclerView;
        assertEquals(3, ((androidx.recyclerview.widget.GridLayoutManager) list.getLayoutManager()).getSpanCount());
        scrollToEnd(list);
        // The second scroll adds the remaining 12 of the 30 wallpapers: 18 + 12 + footer = 31.
        await(() -> list.getAdapter().getItemCount() == 31);
        scrollToEnd(list);
        await(() -> "没有更多了".equals(footer(list)));
        scrollToEnd(list);
        // A scroll after the last page adds nothing.
        assertEquals(31, list.getAdapter().getItemCount());

        // Reads SwipeRefreshLayout's private listener and calls it directly, as a pull would.
        SwipeRefreshLayout.OnRefreshListener pull = ReflectionHelpers.getField(tab(home, 0).refreshLayout, "mListener");
        pull.onRefresh();
        await(() -> list.getAdapter().getItemCount() == 19);
        // After the reload the footer shows loading again, and a later scroll loads page 2 once
        // more.
        assertEquals("加载中...", footer(list));
        scrollToEnd(list);
        await(() -> list.getAdapter().getItemCount() == 31);
    }

    /** 推荐: a next page that fails, as with the network down, is asked for again on the next scroll. */
    @Test
    public void failedNextPageLoadsOnTheNextScroll() throws Exception {
        PreferenceUtil.setWallpaperLoginLd("");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Fragment home = shown(activity, TransmitFragment.class);
        await(() -> tab(home, 0) != null && tab(home, 0).recyclerView.getAdapter().getItemCount() == 19);
        RecyclerView list = tab(home, 0).recyclerView;
        boolean[] failed = {false};
        // The assembly hook replaces each observable whose upstream class name contains retrofit2
        // with a ConnectException error; every other observable passes through unchanged.
        RxJavaPlugins.setOnObservableAssembly(o -> {
            // The request's own observable, under RxHelper's subscribeOn.
            if (!(o instanceof HasUpstreamObservableSource)
                    || !((HasUpstreamObservableSource<?>) o).source().getClass().getName().contains("retrofit2")) return o;
            failed[0] = true;
            return Observable.error(new java.net.ConnectException("offline"));
        });
        try {
            scrollToEnd(list);
            await(() -> failed[0]);
        } finally {
            // Removes the hook even when the wait fails, so later requests reach the server.
            RxJavaPlugins.setOnObservableAssembly(null);
        }
        // The failed page appended nothing.
        assertEquals(19, list.getAdapter().getItemCount());
        // Going back to the top and idling makes the next scroll a fresh arrival at the end, which
        // must ask for page 2 again.
        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        scrollToEnd(list);
        await(() -> list.getAdapter().getItemCount() == 31);
    }

    /** The static tab shows one page per static column that the init config stored. */
    @Test
    public void staticTabHasOneGridPerStoredColumn() throws Exception {
        // A non-empty ld and an emptied column list, so the 4 columns counted afterwards come from
        // the init config.
        PreferenceUtil.setWallpaperLoginLd("someone");
        PreferenceUtil.saveStaticColumns(new ArrayList<>());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        await(() -> PreferenceUtil.getStaticColumns().size() == 4);
        // menu_home_money switches to the static tab.
        activity.findViewById(R.id.menu_home_money).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment statics = shown(activity, TransmitStaticFragment.class);
        assertEquals(4, ((TransmitStaticFragment) statics).transmitTab.getTabCount());
        assertEquals("风景", ((TransmitStaticFragment) statics).transmitTab.getTabAt(0).getText().toString());
        // Column 19 holds six rows, the last being the footer, which already shows that there is
        // no more.
        await(() -> tab(statics, 19) != null && tab(statics, 19).recyclerView.getAdapter().getItemCount() == 6);
        assertEquals("没有更多了", footer(tab(statics, 19).recyclerView));
    }

    /** A column without wallpapers shows the empty text. */
    @Test
    public void emptyColumnShowsItsText() throws Exception {
        PreferenceUtil.setWallpaperLoginLd("");
        // One column with id 99 is stored before the activity starts, so the static tab has a
        // single page and it has no wallpapers.
        InitializeBean.ResultBean.ColumninfoBean.StaticColumnBean column = new InitializeBean.ResultBean.ColumninfoBean.StaticColumnBean();
        column.setId(99);
        column.setName("空");
        PreferenceUtil.saveStaticColumns(Collections.singletonList(column));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.menu_home_money).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment statics = shown(activity, TransmitStaticFragment.class);
        await(() -> tab(statics, 99) != null && tab(statics, 99).layout_empty_ll.getVisibility() == View.VISIBLE);
        assertEquals("还没有壁纸哦~", tab(statics, 99).layout_empty_tx.getText().toString());
    }

    /** Offline the home tab shows the no-network panel; retry keeps it until the network is back. */
    @Test
    public void offlineShowsNoNetworkPanelWithRetry() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Keeps the current network info so it can be restored later in the test.
        android.net.NetworkInfo online = cm.getActiveNetworkInfo();
        // With no active network the app is offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TransmitFragment home = (TransmitFragment) shown(activity, TransmitFragment.class);
        assertEquals(View.VISIBLE, home.noNetLayout.getVisibility());
        // Retry while offline shows the failure toast and keeps the panel.
        home.activityShortVideoNoNetBt.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("网络连接失败", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, home.noNetLayout.getVisibility());
        shadowOf(cm).setActiveNetworkInfo(online);
        // Once the network is back, retry hides the panel and shows the pager; this assertion
        // needs no looper idle.
        home.activityShortVideoNoNetBt.performClick();
        assertEquals(View.GONE, home.noNetLayout.getVisibility());
        assertEquals(View.VISIBLE, home.transmitViewpager.getVisibility());
    }
}
