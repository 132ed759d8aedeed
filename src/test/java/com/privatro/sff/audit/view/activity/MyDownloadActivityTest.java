/*
 * Robolectric tests drive MyDownloadActivity against a server that setUp fills with three
 * downloaded wallpapers for a logged-in guest. Each test builds the activity and waits until the
 * download grid holds four rows, one more than the three downloads. It then taps views through
 * click and checks both the screen and, through onServer, what the server still holds. The
 * failing-delete test swaps the static RetrofitClient instance for one whose HTTP client always
 * throws, and puts null back in a finally block.
 */
package com.privatro.sff.audit.view.activity;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.privatro.sff.R;
import com.privatro.sff.audit.api.ApiClient;
import com.privatro.sff.audit.api.ApiProvider;
import com.privatro.sff.audit.api.RetrofitClient;
import com.privatro.sff.audit.util.PreferenceUtil;
import com.privatro.sff.mvp.event.EventDispatcher;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.IOException;

import okhttp3.OkHttpClient;

import static com.privatro.sff.Waits.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyDownloadActivityTest {

    /**
     * Runs before each test, so every test starts from the same three downloads whatever an
     * earlier test deleted.
     */
    @Before
    public void setUp() throws Exception {
        // Three static wallpapers downloaded, as the server keeps them.
        DetailsActivityTest.loggedInGuest("user/wallpaperdownload", "1001,1002,1003");
    }

    /**
     * Blocks on the first reply of getMyDownloads for the stored login ld and returns the length
     * of its download list, so assertions see the server's state rather than the grid's.
     */
    private static int onServer() {
        return ApiProvider.getWallpaperApi().getMyDownloads(1, PreferenceUtil.getWallpaperLoginLd(), 1, 20)
                .blockingFirst().getResult().getDownloadinfo().size();
    }

    private static void click(View view) {
        // performClick can leave work posted to the main looper.
        view.performClick();
        // Idling runs that posted work, so the next assertion sees its result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Long press enters edit mode; select all and cancel; delete one after confirm; tap opens details. */
    @Test
    public void editModeSelectsAndDeletesThenTapOpensDetails() throws Exception {
        // setup() takes the activity through create, start and resume, so its fragment and views
        // exist.
        MyDownloadActivity activity = Robolectric.buildActivity(MyDownloadActivity.class).setup().get();
        RecyclerView grid = activity.currentFragment.getView().findViewById(R.id.recyclerView);
        // The adapter holds one row beyond the downloads: three downloads give four rows, and
        // after one delete there are three.
        await(() -> grid.getAdapter().getItemCount() == 4);
        assertEquals("我的下载", activity.title_tv.getText().toString());
        assertEquals("动态壁纸", activity.mTabLayout.getTabAt(1).getText().toString());

        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cover_image).performLongClick();
        // Long clicks do not go through click(), so the looper is idled here by hand.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.collect_edit_detail_ll.getVisibility());
        assertEquals(View.VISIBLE, grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.checkBox).getVisibility());

        click(activity.collect_all_select);
        assertEquals("取消全选", activity.collect_all_select.getText().toString());
        // Select-all counts only the three downloads, not the extra row, so three ids are selected
        // rather than four.
        assertEquals(3, activity.currentFragment.getSelectedIds().size());
        click(activity.findViewById(R.id.collect_cancel));
        assertEquals(View.GONE, activity.collect_edit_detail_ll.getVisibility());
        // Cancel both leaves edit mode and empties the selection.
        assertEquals(0, activity.currentFragment.getSelectedIds().size());

        click(activity.collect_edit);
        // In edit mode a tap on a cover toggles its check instead of opening details.
        click(grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.cover_image));
        assertEquals(1, activity.currentFragment.getSelectedIds().size());
        // collect_ok deletes nothing by itself: it opens a confirm dialog, and only that dialog's
        // confirm button sends the delete.
        click(activity.findViewById(R.id.collect_ok));
        Dialog confirm = ShadowDialog.getLatestDialog();
        click(confirm.findViewById(R.id.ok_cancel_alter_confirm_two_button));
        await(() -> grid.getAdapter().getItemCount() == 3);
        // The server keeps 2 downloads while the grid keeps 3 rows, the extra row still included.
        assertEquals(2, onServer());
        assertEquals(View.GONE, activity.collect_edit_detail_ll.getVisibility());

        // Out of edit mode, the same tap opens the details screen with the tapped position and the
        // data in its extras.
        click(grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.cover_image));
        Intent next = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DetailsDownloadActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("position", -1));
        assertTrue(next.getExtras().containsKey("data"));
    }

    /** A "refresh" in edit mode brings back fewer rows; the checks on the old rows go, so 删除 asks for a pick. */
    @Test
    public void refreshInEditModeDropsOldChecks() throws Exception {
        MyDownloadActivity activity = Robolectric.buildActivity(MyDownloadActivity.class).setup().get();
        RecyclerView grid = activity.currentFragment.getView().findViewById(R.id.recyclerView);
        await(() -> grid.getAdapter().getItemCount() == 4);
        click(activity.collect_edit);
        click(activity.collect_all_select);
        assertEquals(3, activity.currentFragment.getSelectedIds().size());

        // One download is deleted elsewhere (another device), then the list is refreshed.
        boolean[] done = {false};
        // Calls the download endpoint directly with operatetype=0 for 1003, as another device
        // would, bypassing the activity; the callback only sets the flag.
        ApiClient.get("user/wallpaperdownload?ld=" + PreferenceUtil.getWallpaperLoginLd() + "&operatetype=0&wallpaperids=1003",
                body -> done[0] = true, null);
        await(() -> done[0]);
        // The refresh event makes the list reload from the server while edit mode and its old
        // checks are still active.
        EventDispatcher.post("refresh", 0);
        await(() -> grid.getAdapter().getItemCount() == 3);
        click(activity.findViewById(R.id.collect_ok));
        // After the reload no row is checked, so delete shows the pick-first toast instead of a
        // confirm dialog.
        assertEquals("请选择要删除的图片", ShadowToast.getTextOfLatestToast());
    }

    /** A delete whose request fails (the network drops) closes its loading dialog; nothing is deleted. */
    @Test
    public void failedDeleteClosesLoadingDialog() throws Exception {
        MyDownloadActivity activity = Robolectric.buildActivity(MyDownloadActivity.class).setup().get();
        RecyclerView grid = activity.currentFragment.getView().findViewById(R.id.recyclerView);
        await(() -> grid.getAdapter().getItemCount() == 4);
        click(activity.collect_edit);
        click(grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cover_image));
        // Every request made through this client throws IOException before reaching the network,
        // so the delete request fails.
        OkHttpClient down = new OkHttpClient.Builder().addInterceptor(chain -> {
            throw new IOException("network down");
        }).build();
        // Builds a RetrofitClient through its private constructor around the failing client and
        // installs it as the static instance.
        ReflectionHelpers.setStaticField(RetrofitClient.class, "instance",
                ReflectionHelpers.callConstructor(RetrofitClient.class, ClassParameter.from(OkHttpClient.class, down)));
        try {
            click(activity.findViewById(R.id.collect_ok));
            Dialog confirm = ShadowDialog.getLatestDialog();
            click(confirm.findViewById(R.id.ok_cancel_alter_confirm_two_button));
            Dialog loading = ShadowDialog.getLatestDialog();
            // The loading dialog must be a new dialog, shown after the confirm dialog.
            assertNotSame(confirm, loading);
            // Passes only if the failure path dismisses the loading dialog.
            await(() -> !loading.isShowing());
        } finally {
            // Clears the field even when an assertion fails, so the failing client does not
            // outlive this test.
            ReflectionHelpers.setStaticField(RetrofitClient.class, "instance", null);
        }
        // onServer runs after the instance is cleared; all three downloads remain.
        assertEquals(3, onServer());
    }
}
