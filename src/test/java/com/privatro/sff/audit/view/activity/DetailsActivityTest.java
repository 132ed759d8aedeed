/*
 * Robolectric tests for DetailsActivity opened from the home tab's grid with contentid -1. They
 * cover liking, collecting, downloading and setting wallpapers, paging past the grid, the
 * storage-permission path through the settings screen, asking again for a page that failed, and
 * hiding the static image on dynamic pages. setUp grants storage permissions and logs in a fresh
 * guest on StubServer. Each test goes through openNewest, which builds MainActivity, fills the
 * grid to a requested row count and opens details with a parcelled intent. Server state is read
 * back through the wallpaper API (newestOnServer), and home state through the grid adapter's
 * private wallpapers list (newestInHome).
 */
package com.privatro.sff.audit.view.activity;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.privatro.sff.R;
import com.privatro.sff.audit.api.ApiClient;
import com.privatro.sff.audit.api.ApiProvider;
import com.privatro.sff.audit.model.bean.TransmitListBean;
import com.privatro.sff.audit.util.CommonUtils;
import com.privatro.sff.audit.util.PermissionConstants;
import com.privatro.sff.audit.util.PreferenceUtil;
import com.privatro.sff.audit.util.WallpaperUtil;
import com.privatro.sff.audit.view.fragment.TransmitFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CountDownLatch;

import stubserver.StubServer;

import static com.privatro.sff.Waits.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DetailsActivityTest {
    /**
     * Set by openNewest and read by newestGrid; each openNewest call replaces it with a new
     * MainActivity.
     */
    private MainActivity home;

    @Before
    public void setUp() throws Exception {
        // Storage is granted up front so downloading and setting do not stop at a permission
        // request; setAfterSettingsScreenAsksForTheTarget denies it again for its own flow.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionConstants.storagePermissions);
        loggedInGuest();
        PreferenceUtil.setDetailActivity(true);
    }

    /**
     * A new guest account of the server, logged in; each pair names a user list and the wallpaper
     * ids put on it, e.g. "user/wallpapercollection", "1001,1002".
     */
    static void loggedInGuest(String... listAndIds) throws Exception {
        // The stub server must run before the login and list requests below.
        StubServer.start();
        // ButterKnife's debounce flag is static and stays false after a click until the main
        // looper resets it, so a click left over from an earlier test could swallow the first
        // click here; forcing it true prevents that.
        ReflectionHelpers.setStaticField(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
        // The login id is cleared first, so the await waits for the value
        // WallpaperUtil.loadLikeTypes stores rather than one left from an earlier test.
        PreferenceUtil.setWallpaperLoginLd("");
        WallpaperUtil.loadLikeTypes();
        await(() -> !PreferenceUtil.getWallpaperLoginLd().isEmpty());
        PreferenceUtil.setUserLogin(true);
        // Arguments come in pairs of list path and ids; with none the loop is skipped, and an odd
        // count fails on listAndIds[i + 1].
        for (int i = 0; i < listAndIds.length; i += 2) {
            // One-element array, so the callback lambda can set a flag the loop can read.
            boolean[] done = {false};
            // For example this builds "user/wallpapercollection?ld=<login
            // id>&operatetype=1&wallpaperids=1001,1002".
            ApiClient.get(listAndIds[i] + "?ld=" + PreferenceUtil.getWallpaperLoginLd() + "&operatetype=1&wallpaperids="
                    + listAndIds[i + 1], body -> done[0] = true, null);
            // Each request finishes before the next one starts, so the lists are filled in the
            // given order.
            await(() -> done[0]);
        }
    }

    /**
     * Smooth-scrolls to the last row, then advances the main looper 40 times 50 ms, 2 s of
     * simulated time, so the scroll animation and any load-more it triggers can run. An empty
     * adapter would ask for position -1.
     */
    static void scrollToEnd(RecyclerView list) {
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /** The 最新 grid (typeid -1) of the home tab. */
    private RecyclerView newestGrid() {
        // Returns null until MainActivity's TransmitFragment has created the tab fragment whose
        // contentid is -1, so callers poll it.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof TransmitFragment) {
                for (Fragment tab : f.getChildFragmentManager().getFragments()) {
                    if (tab.getArguments().getInt("contentid") == -1) return tab.getView().findViewById(R.id.recyclerView);
                }
            }
        }
        return null;
    }

    /** Opens the home tab, lets 最新 hold count rows (footer included), taps the first wallpaper. */
    private DetailsActivity openNewest(int count) throws Exception {
        home = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            // Selects tab 1 so the grid with contentid -1 is created.
            if (f instanceof TransmitFragment) ((com.google.android.material.tabs.TabLayout) f.getView().findViewById(R.id.transmit_tab)).getTabAt(1).select();
        }
        // 19 rows is the first page of 18 wallpapers plus the footer row.
        await(() -> newestGrid() != null && newestGrid().getAdapter().getItemCount() == 19);
        // Grows the grid by scrolling to its end until it holds at least count rows; for count 19
        // the loop is skipped.
        while (newestGrid().getAdapter().getItemCount() < count) {
            scrollToEnd(newestGrid());
            await(() -> newestGrid().getAdapter().getItemCount() >= count);
        }
        // Back at the top and after idling, the holder at position 0 is laid out and can be
        // tapped.
        newestGrid().scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        newestGrid().findViewHolderForAdapterPosition(0).itemView.performClick();
        // The intent the tap started; it is parcelled the same way as in
        // CollectDownloadDetailsTest.openFromGrid.
        Intent intent = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Extras travel through a parcel, as between two activities on a device.
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        return Robolectric.buildActivity(DetailsActivity.class, Intent.CREATOR.createFromParcel(parcel)).setup().get();
    }

    /**
     * Fetches page 1 of 18 for type -1 again on each call and returns its first row, so awaits
     * poll the current server state.
     */
    private TransmitListBean.ResultBean.Wallpaperinfo newestOnServer() {
        return ApiProvider.getWallpaperApi().getWallpaperList(-1, PreferenceUtil.getWallpaperLoginLd(), 1, 18)
                .blockingFirst().getResult().getWallpaperinfo().get(0);
    }

    /**
     * Reads the home grid adapter's private list, to check that changes made in details reach the
     * rows the home grid holds.
     */
    private TransmitListBean.ResultBean.Wallpaperinfo newestInHome() {
        List<TransmitListBean.ResultBean.Wallpaperinfo> rows = ReflectionHelpers.getField(newestGrid().getAdapter(), "wallpapers");
        return rows.get(0);
    }

    /**
     * The resource id the ImageView's drawable was created from, compared against R.mipmap icons.
     */
    private static int icon(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /**
     * Clicks whichever of the latest dialog's three text buttons shows the given text; if none
     * matches, nothing is clicked.
     */
    private static void tapInPopup(String text) {
        Dialog popup = ShadowDialog.getLatestDialog();
        for (int id : new int[]{R.id.dialog_stroage_setting_text, R.id.dialog_stroage_yes_text, R.id.dialog_stroage_no_text}) {
            android.widget.TextView button = popup.findViewById(id);
            if (button.getText().toString().equals(text)) button.performClick();
        }
    }

    /**
     * Same flattening of a view tree's TextView texts, joined with '|', as in
     * CollectDownloadDetailsTest.
     */
    private static String texts(android.view.View view) {
        if (view instanceof android.widget.TextView) return ((android.widget.TextView) view).getText().toString();
        StringBuilder all = new StringBuilder();
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) all.append(texts(((android.view.ViewGroup) view).getChildAt(i))).append('|');
        }
        return all.toString();
    }

    @Test
    public void likeCollectDownloadAndSetFromDetails() throws Exception {
        DetailsActivity details = openNewest(19);
        RecyclerView.ViewHolder page = details.mRecyclerView.findViewHolderForAdapterPosition(0);
        // The like count before the click, so the server and the home row can each be checked for
        // exactly one more.
        int likes = newestOnServer().getGoodcount();

        page.itemView.findViewById(R.id.like_iv).performClick();
        await(() -> newestOnServer().getIsclickgood() == 1 && newestInHome().getIsclickgood() == 1);
        assertEquals(likes + 1, newestOnServer().getGoodcount());
        assertEquals(likes + 1, newestInHome().getGoodcount());

        // Collect toggles: the first click sets iscollection to 1 and the yellow icon, the second
        // sets it back to 0 and the white icon. The page holder is looked up again after each
        // change, since a rebind may show the page in a different holder.
        ImageView collect = details.mRecyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.detail_collect_iv);
        collect.performClick();
        await(() -> newestOnServer().getIscollection() == 1);
        await(() -> newestInHome().getIscollection() == 1);
        await(() -> icon((ImageView) details.mRecyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.detail_collect_iv)) == R.mipmap.home_bottom_collect_yellow);
        details.mRecyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.detail_collect_iv).performClick();
        await(() -> newestOnServer().getIscollection() == 0 && newestInHome().getIscollection() == 0);
        assertEquals(R.mipmap.home_bottom_collect_white, icon((ImageView) details.mRecyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.detail_collect_iv)));

        String url = newestOnServer().getUrl();
        // Deleted first, so a non-empty file afterwards proves this download wrote it.
        File saved = new File(CommonUtils.getSaveDir() + CommonUtils.getFileName(url));
        saved.delete();
        details.mRecyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.detail_download_tv).performClick();
        await(() -> "下载完成".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(saved.length() > 0);
        // The server must also record the download for this guest.
        assertEquals(1, newestOnServer().getIsdownload());

        details.mRecyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.set_wallpaper_tv).performClick();
        // Set opens a popup that asks for the target; here the desktop is picked.
        tapInPopup("设为桌面壁纸");
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("设置壁纸......"));
        await(() -> "壁纸设置成功".equals(ShadowToast.getTextOfLatestToast()));

        details.mRecyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.set_wallpaper_tv).performClick();
        tapInPopup("设为锁屏壁纸");
        await(() -> "锁屏壁纸设置成功".equals(ShadowToast.getTextOfLatestToast()));
        // The lock-screen path kept must be the file saved by the download above.
        assertEquals(saved.getPath(), PreferenceUtil.getLockScreenFilePath());
    }

    /** Details goes on from the page after the grid's last one, whole or part. */
    @Test
    public void detailsPagingFollowsTheGrid() throws Exception {
        // With the grid holding one page (18 plus footer), details starts at 18 rows and scrolling
        // to its end must load up to 30.
        DetailsActivity details = openNewest(19);
        scrollToEnd(details.mRecyclerView);
        await(() -> details.mRecyclerView.getAdapter().getItemCount() == 30);

        // With the grid already holding 31 rows (30 wallpapers plus footer), details opens with
        // all 30.
        DetailsActivity fromAll = openNewest(31);
        assertEquals(30, fromAll.mRecyclerView.getAdapter().getItemCount());
        scrollToEnd(fromAll.mRecyclerView);
        // loading goes back to false once the request made at the end has finished; the 30
        // distinct ids then show that no page was added twice.
        await(() -> ReflectionHelpers.<Boolean>getField(fromAll, "loading") == false);
        Set<Integer> ids = new HashSet<>();
        List<TransmitListBean.ResultBean.Wallpaperinfo> rows = ReflectionHelpers.getField(fromAll, "wallpapers");
        for (TransmitListBean.ResultBean.Wallpaperinfo row : rows) ids.add(row.getWallpaperid());
        assertEquals(30, rows.size());
        assertEquals(30, ids.size());
    }

    /** Storage once denied for good: after the settings screen, set still asks desktop or lock screen. */
    @Test
    public void setAfterSettingsScreenAsksForTheTarget() throws Exception {
        DetailsActivity details = openNewest(19);
        String[] perms = PermissionConstants.storagePermissions;
        // Storage is denied again and the stored permission state is set, so the set click goes
        // into the permission path.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(perms);
        PreferenceUtil.setStoragePermissionState(details, true);
        details.mRecyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.set_wallpaper_tv).performClick();
        int[] denied = new int[perms.length];
        java.util.Arrays.fill(denied, android.content.pm.PackageManager.PERMISSION_DENIED);
        // Simulates the answer to request code 5000 with every permission denied, which should
        // show the dialog offering "去设置".
        details.onRequestPermissionsResult(5000, perms, denied);
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "去设置").performClick();
        // The settings screen is started for a result; permissions are granted, then that result
        // comes back as RESULT_CANCELED.
        Intent settings = shadowOf(details).getNextStartedActivityForResult().intent;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(perms);
        shadowOf(details).receiveResult(settings, android.app.Activity.RESULT_CANCELED, null);
        // Coming back from settings must still show the popup that asks for desktop or lock
        // screen.
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("设为桌面壁纸"));
    }

    /**
     * Depth-first search for the first TextView whose text equals text; returns null if there is
     * none, so performClick on the result then throws.
     */
    private static android.view.View withText(android.view.View view, String text) {
        if (view instanceof android.widget.TextView && ((android.widget.TextView) view).getText().toString().equals(text)) return view;
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            android.view.View found = withText(((android.view.ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** A page that fails to come (no answer from the server) is asked for again on the next scroll. */
    @Test
    public void failedPageIsAskedForAgain() throws Exception {
        DetailsActivity details = openNewest(19);
        // silent tells the test the lock is held; back lets the thread release it.
        CountDownLatch silent = new CountDownLatch(1), back = new CountDownLatch(1);
        // The server answers nothing while this thread holds its lock, so the page request runs
        // into the client's read timeout.
        new Thread(() -> {
            synchronized (ReflectionHelpers.getStaticField(StubServer.class, "LOCK")) {
                silent.countDown();
                try {
                    back.await();
                } catch (InterruptedException ignored) {
                }
            }
        }).start();
        // Scrolling starts only once the server is held, so the page request is sure to time out.
        silent.await();
        try {
            scrollToEnd(details.mRecyclerView);
            await(() -> ReflectionHelpers.<Boolean>getField(details, "loading") == false);
        } finally {
            // Released in finally, so the server answers again even if the await fails.
            back.countDown();
        }
        // The failed page adds nothing: details still has the 18 rows it opened with.
        assertEquals(18, details.mRecyclerView.getAdapter().getItemCount());
        // Scrolling to the top and back to the end must ask for the page again, this time
        // successfully, giving 30 rows.
        details.mRecyclerView.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        scrollToEnd(details.mRecyclerView);
        await(() -> details.mRecyclerView.getAdapter().getItemCount() == 30);
    }

    /** A dynamic wallpaper's page shows no static image, also on a page view that showed a static one. */
    @Test
    public void dynamicPagesShowNoStaticImage() throws Exception {
        // Opened from a grid of 31 rows, details holds 30 wallpapers. Scrolling to the end and
        // back means page 0's view may be a recycled one that showed a static wallpaper.
        DetailsActivity details = openNewest(31);
        scrollToEnd(details.mRecyclerView);
        details.mRecyclerView.smoothScrollToPosition(0);
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        List<TransmitListBean.ResultBean.Wallpaperinfo> rows = ReflectionHelpers.getField(details, "wallpapers");
        // The premise: row 0 is dynamic and row 29 is static.
        assertTrue(!rows.get(0).isIsstaticstate() && rows.get(29).isIsstaticstate());
        assertEquals(android.view.View.GONE, details.mRecyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.static_image).getVisibility());
    }
}
