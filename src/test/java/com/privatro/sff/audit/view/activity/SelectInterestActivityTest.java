/*
 * Robolectric tests run SelectInterestActivity against the stub server, whose columns become the
 * selectable tags. Each test starts the server, builds the activity, waits until the grid has an
 * adapter and idles the looper so the rows are laid out before they are read. The static
 * GlobalState.selectedIds outlives a test, so the tests that count selections clear it first. The
 * tests check the three-tag limit, that skip and start both store an ld and open the home screen,
 * that the chosen tag reaches the server, and that a recycled header holder shows its icon again.
 */
package com.privatro.sff.audit.view.activity;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.privatro.sff.R;
import com.privatro.sff.audit.api.ApiProvider;
import com.privatro.sff.audit.util.GlobalState;
import com.privatro.sff.audit.util.PreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.StubServer;

import static com.privatro.sff.Waits.nextStarted;
import static com.privatro.sff.Waits.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SelectInterestActivityTest {

    /** 服务端栏目作为标签，第4个被拒绝；跳过和开始都提交选择、保存ld并进入有三个标签的首页 */
    @Test
    public void firstRunChoosesTagsStoresLdAndOpensMain() throws Exception {
        StubServer.start();
        GlobalState.selectedIds.clear();
        SelectInterestActivity first = Robolectric.buildActivity(SelectInterestActivity.class).setup().get();
        final RecyclerView grid = first.findViewById(R.id.recycler_view);
        // The adapter is set only once the server's columns arrive, so the test polls for it.
        until(() -> grid.getAdapter() != null);
        // Lays out the children, so getChildCount covers the tag rows.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> tags = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            TextView tag = grid.getChildAt(i).findViewById(R.id.tv_text);
            // Header rows have no tv_text and are skipped.
            if (tag != null) {
                tags.add(tag.getText().toString());
                tag.performClick();
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
        // All four tags are tapped in server order; only three stay selected, and the fourth tap
        // shows the limit toast.
        assertEquals(Arrays.asList("风景", "动漫", "萌宠", "简约"), tags);
        assertEquals(3, GlobalState.selectedIds.size());
        assertEquals("最多只能选择3个标签", ShadowToast.getTextOfLatestToast());

        first.findViewById(R.id.tv_skip).performClick();
        // Keeps the intent that skip started, so the home screen can later be built from it.
        Intent main = nextStarted();
        final String ld = PreferenceUtil.getWallpaperLoginLd();
        assertFalse(ld.isEmpty());

        // A second run with start must open MainActivity and keep the ld that the first run
        // stored.
        SelectInterestActivity second = Robolectric.buildActivity(SelectInterestActivity.class).setup().get();
        second.findViewById(R.id.button_start).performClick();
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals(ld, PreferenceUtil.getWallpaperLoginLd());

        // The home screen is built from the skip intent and must show its three bottom menu items.
        MainActivity home = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        for (int id : new int[]{R.id.menu_home_transmit, R.id.menu_home_money, R.id.menu_home_me}) {
            assertEquals(View.VISIBLE, home.findViewById(id).getVisibility());
        }
    }

    /** 开始提交所选的标签：选了萌宠，推荐列表先排萌宠的壁纸 */
    @Test
    public void startSubmitsTheChosenTags() throws Exception {
        StubServer.start();
        GlobalState.selectedIds.clear();
        SelectInterestActivity a = Robolectric.buildActivity(SelectInterestActivity.class).setup().get();
        final RecyclerView grid = a.findViewById(R.id.recycler_view);
        until(() -> grid.getAdapter() != null);
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < grid.getChildCount(); i++) {
            TextView tag = grid.getChildAt(i).findViewById(R.id.tv_text);
            // Only the tag whose text is 萌宠 is tapped, so exactly one tag is submitted.
            if (tag != null && "萌宠".equals(tag.getText().toString())) {
                tag.performClick();
            }
        }
        a.findViewById(R.id.button_start).performClick();
        nextStarted();
        // Reads the first recommended wallpaper straight from the API, so the check rests on the
        // server's answer for the submitted tag and not on the screen.
        assertEquals(21, ApiProvider.getWallpaperApi().getWallpaperList(0, PreferenceUtil.getWallpaperLoginLd(), 1, 1)
                .blockingFirst().getResult().getWallpaperinfo().get(0).getWallpapertypeid());
    }

    /** 标题1 (壁纸) bound in a recycled header holder that 标题0 had shows its icon again. */
    @Test
    public void recycledHeaderShowsItsIcon() throws Exception {
        StubServer.start();
        SelectInterestActivity activity = Robolectric.buildActivity(SelectInterestActivity.class).setup().get();
        final RecyclerView grid = activity.findViewById(R.id.recycler_view);
        until(() -> grid.getAdapter() != null);
        // Creates one holder of the position-0 view type and binds positions 0 and then 1 into it,
        // as recycling would, so the second bind must set both the title and the icon again.
        RecyclerView.ViewHolder header = grid.getAdapter().createViewHolder(grid, grid.getAdapter().getItemViewType(0));
        grid.getAdapter().bindViewHolder(header, 0);
        grid.getAdapter().bindViewHolder(header, 1);
        assertEquals("壁纸", ((TextView) header.itemView.findViewById(R.id.tv_topic)).getText().toString());
        assertEquals(View.VISIBLE, header.itemView.findViewById(R.id.iv_topic_right).getVisibility());
    }
}
