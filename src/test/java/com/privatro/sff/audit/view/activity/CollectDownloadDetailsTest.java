/*
 * Robolectric test that logs in a guest with three wallpapers collected and two downloaded, then
 * checks both the collections grid and the downloads grid. For each grid it taps the item at
 * position 1, opens the details screen that tap asks for, and sets that page first as lock screen
 * and then as desktop. setUp fills the server lists through DetailsActivityTest.loggedInGuest.
 * openFromGrid and setLockThenDesktop serve both halves of the one test, and url looks up the
 * expected wallpaper URL so the saved file can be checked.
 */
package com.privatro.sff.audit.view.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.privatro.sff.R;
import com.privatro.sff.audit.api.ApiProvider;
import com.privatro.sff.audit.util.CommonUtils;
import com.privatro.sff.audit.util.PreferenceUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;


import static com.privatro.sff.Waits.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CollectDownloadDetailsTest {

    @Before
    public void setUp() throws Exception {
        // Three static wallpapers collected and the first two downloaded.
        DetailsActivityTest.loggedInGuest("user/wallpapercollection", "1001,1002,1003",
                "user/wallpaperdownload", "1001,1002");
    }

    /** Taps the grid's cover at position 1 and opens the details screen it asks for. */
    private static <T extends Activity> T openFromGrid(RecyclerView grid, int cover, Class<T> details) throws Exception {
        // Waits for more than two rows, so the holder at position 1 is bound and can be clicked.
        await(() -> grid.getAdapter().getItemCount() > 2);
        grid.findViewHolderForAdapterPosition(1).itemView.findViewById(cover).performClick();
        // Robolectric only records the started intent and does not launch it, so the test takes
        // the intent and builds the details activity itself.
        Intent intent = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(details.getName(), intent.getComponent().getClassName());
        // The intent is written to a parcel and read back so its extras go through the same
        // parcelling as between two activities on a device.
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        // Rewinds the parcel to 0 before reading; without it createFromParcel would start reading
        // at the end of the written data.
        parcel.setDataPosition(0);
        return Robolectric.buildActivity(details, Intent.CREATOR.createFromParcel(parcel)).setup().get();
    }

    /**
     * Collects the text of every TextView under the view, depth first, each child's text followed
     * by '|', so a dialog's wording can be checked with contains; a view that is neither a
     * TextView nor a ViewGroup gives "".
     */
    private static String texts(View view) {
        if (view instanceof TextView) return ((TextView) view).getText().toString();
        StringBuilder all = new StringBuilder();
        // The instanceof test sits in the loop condition, so for a plain View the loop body never
        // runs.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) all.append(texts(((ViewGroup) view).getChildAt(i))).append('|');
        return all.toString();
    }

    /** Sets the shown page as lock screen (file saved, path kept), then as desktop. */
    private static void setLockThenDesktop(RecyclerView pager, int lock, int desktop, String wallpaperUrl) throws Exception {
        // The file is deleted first, so a length above 0 afterwards proves that this lock-screen
        // click wrote it.
        File saved = new File(CommonUtils.getSaveDir() + CommonUtils.getFileName(wallpaperUrl));
        saved.delete();
        View page = pager.findViewHolderForAdapterPosition(1).itemView;
        // Clears earlier toasts so an old toast with the same text cannot satisfy the await below.
        ShadowToast.reset();
        page.findViewById(lock).performClick();
        await(() -> "锁屏壁纸设置成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(saved.length() > 0);
        // The lock-screen setting must keep the path of the file it saved.
        assertEquals(saved.getPath(), PreferenceUtil.getLockScreenFilePath());
        page.findViewById(desktop).performClick();
        // The loading dialog with "设置壁纸......" is checked right after the desktop click, before
        // the await lets the work finish.
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("设置壁纸......"));
        await(() -> "壁纸设置成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Fetches page 1 of 18 of the list with the arguments shown and picks the wallpaper with the
     * given id; get() throws if that id is not on the page.
     */
    private static String url(int id) {
        return ApiProvider.getWallpaperApi().getWallpaperList(19, PreferenceUtil.getWallpaperLoginLd(), 1, 18)
                .blockingFirst().getResult().getWallpaperinfo().stream().filter(w -> w.getWallpaperid() == id).findFirst().get().getUrl();
    }

    @Test
    public void collectAndDownloadDetailsPageAndSetWallpapers() throws Exception {
        MyCollectActivity collects = Robolectric.buildActivity(MyCollectActivity.class).setup().get();
        DetailsCollectActivity collectDetails = openFromGrid(collects.currentFragment.getView().findViewById(R.id.recyclerView),
                R.id.switch_wallpaper_image, DetailsCollectActivity.class);
        // The details screen shows the three collected wallpapers.
        assertEquals(3, collectDetails.mRecyclerView.getAdapter().getItemCount());
        assertNotNull(collectDetails.mRecyclerView.findViewHolderForAdapterPosition(1));
        // On the collect details page the lock-screen and desktop actions sit on desc_text and
        // title_text. Position 1 of the collections grid is wallpaper 1002, which gives the file
        // name to check.
        setLockThenDesktop(collectDetails.mRecyclerView, R.id.desc_text, R.id.title_text, url(1002));

        MyDownloadActivity downloads = Robolectric.buildActivity(MyDownloadActivity.class).setup().get();
        DetailsDownloadActivity downloadDetails = openFromGrid(downloads.currentFragment.getView().findViewById(R.id.recyclerView),
                R.id.cover_image, DetailsDownloadActivity.class);
        // Two downloaded wallpapers give two pages; position 1 is wallpaper 1001.
        assertEquals(2, downloadDetails.mRecyclerView.getAdapter().getItemCount());
        setLockThenDesktop(downloadDetails.mRecyclerView, R.id.item_btn_lock_screen_wallpaper, R.id.item_btn_wallpaper, url(1001));
    }
}
