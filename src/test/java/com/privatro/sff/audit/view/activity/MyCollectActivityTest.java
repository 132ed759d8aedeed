/*
 * Robolectric tests for MyCollectActivity's collections: edit mode with selection and deletion, a
 * reload after a delete that drops stale checks, and the edit bar after recreation. setUp logs in
 * a guest with three collected static wallpapers. onServer counts collections through the API, and
 * click idles the main looper after each click so the UI has reacted before the asserts. tearDown
 * resets RxJavaPlugins because one test swaps the io scheduler and that setting is global.
 */
package com.privatro.sff.audit.view.activity;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.privatro.sff.R;
import com.privatro.sff.audit.api.ApiProvider;
import com.privatro.sff.audit.util.PreferenceUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import static com.privatro.sff.Waits.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyCollectActivityTest {

    @Before
    public void setUp() throws Exception {
        // Three static wallpapers collected on the server.
        DetailsActivityTest.loggedInGuest("user/wallpapercollection", "1001,1002,1003");
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    /**
     * Fetches page 1 of up to 20 collections with the first argument 1 and returns how many came
     * back.
     */
    private static int onServer() {
        return ApiProvider.getWallpaperApi().getMyCollections(1, PreferenceUtil.getWallpaperLoginLd(), 1, 20)
                .blockingFirst().getResult().getCollectioninfo().size();
    }

    /**
     * Idling after the click runs whatever the click posted to the main thread before the next
     * assert.
     */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Long press enters edit mode; select all and cancel; delete one after confirm; tap opens details. */
    @Test
    public void editModeSelectsAndDeletesThenTapOpensDetails() throws Exception {
        MyCollectActivity activity = Robolectric.buildActivity(MyCollectActivity.class).setup().get();
        RecyclerView grid = activity.currentFragment.getView().findViewById(R.id.recyclerView);
        // Four rows for three wallpapers: the grid holds one row beyond the wallpapers, as the
        // select-all count of 3 shows.
        await(() -> grid.getAdapter().getItemCount() == 4);
        assertEquals("静态壁纸", activity.mTabLayout.getTabAt(0).getText().toString());

        // A long press on the first item enters edit mode, showing the edit bar and each item's
        // checkbox.
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.switch_wallpaper_image).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.collect_edit_detail_ll.getVisibility());
        assertEquals(View.VISIBLE, grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_CheckBox).getVisibility());

        // Select all checks the three wallpapers and switches the button text to "取消全选".
        click(activity.collect_all_select);
        assertEquals("取消全选", activity.collect_all_select.getText().toString());
        assertEquals(3, activity.currentFragment.getSelectedIds().size());
        // Cancel leaves edit mode and clears the selection.
        click(activity.findViewById(R.id.collect_cancel));
        assertEquals(View.GONE, activity.collect_edit_detail_ll.getVisibility());
        assertEquals(0, activity.currentFragment.getSelectedIds().size());

        click(activity.collect_edit);
        // In edit mode, tapping an item checks it instead of opening details.
        click(grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.switch_wallpaper_image));
        assertEquals(1, activity.currentFragment.getSelectedIds().size());
        // Confirming in the dialog deletes the one checked wallpaper: the grid drops to 3 rows,
        // the server keeps 2, and edit mode ends.
        click(activity.findViewById(R.id.collect_ok));
        Dialog confirm = ShadowDialog.getLatestDialog();
        click(confirm.findViewById(R.id.ok_cancel_alter_confirm_two_button));
        await(() -> grid.getAdapter().getItemCount() == 3);
        assertEquals(2, onServer());
        assertEquals(View.GONE, activity.collect_edit_detail_ll.getVisibility());

        // Out of edit mode, the same tap opens DetailsCollectActivity at position 0 with the data
        // extra.
        click(grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.switch_wallpaper_image));
        Intent next = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DetailsCollectActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(0, next.getIntExtra("position", -1));
        assertTrue(next.getExtras().containsKey("data"));
    }

    /** Rows checked while the reload after a delete is on its way: that reload drops the checks, which named the old rows. */
    @Test
    public void reloadAfterDeleteDropsTheOldChecks() throws Exception {
        MyCollectActivity activity = Robolectric.buildActivity(MyCollectActivity.class).setup().get();
        RecyclerView grid = activity.currentFragment.getView().findViewById(R.id.recyclerView);
        await(() -> grid.getAdapter().getItemCount() == 4);
        // From here each Schedulers.io() call returns this TestScheduler, so work scheduled on it
        // waits until triggerActions; the flag records that such a call was made.
        TestScheduler held = new TestScheduler();
        boolean[] reloading = {false};
        RxJavaPlugins.setIoSchedulerHandler(io -> {
            reloading[0] = true;
            return held;
        });

        click(activity.collect_edit);
        click(grid.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.switch_wallpaper_image));
        click(activity.findViewById(R.id.collect_ok));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.ok_cancel_alter_confirm_two_button));
        // The delete has asked for the io scheduler, so the reload is held.
        await(() -> reloading[0]);
        // Back closes 删除中..., then all three rows still shown are checked.
        ShadowDialog.getLatestDialog().onBackPressed();
        click(activity.collect_edit);
        click(activity.collect_all_select);
        // Checks made while the reload is held name the three rows still shown.
        assertEquals(3, activity.currentFragment.getSelectedIds().size());

        // Restores the default io scheduler before the held actions run.
        RxJavaPlugins.setIoSchedulerHandler(null);
        // Runs the held work, which lets the reload finish.
        held.triggerActions();
        await(() -> grid.getAdapter().getItemCount() == 3);
        // The reload drops the old checks, so confirming with none left only shows the "请选择要删除的图片"
        // toast.
        assertEquals(0, activity.currentFragment.getSelectedIds().size());
        click(activity.findViewById(R.id.collect_ok));
        assertEquals("请选择要删除的图片", ShadowToast.getTextOfLatestToast());
    }

    /** Recreated (e.g. on rotation), the edit bar acts on the pages the pager shows, and 动态壁纸 keeps its type. */
    @Test
    public void recreatedActivityEditsTheShownPages() throws Exception {
        ActivityController<MyCollectActivity> controller = Robolectric.buildActivity(MyCollectActivity.class).setup();
        RecyclerView first = controller.get().currentFragment.getView().findViewById(R.id.recyclerView);
        await(() -> first.getAdapter().getItemCount() == 4);
        // recreate destroys the activity and builds a new one; currentFragment must point to an
        // added fragment of that new activity.
        MyCollectActivity activity = controller.recreate().get();
        assertTrue(activity.currentFragment.isAdded());
        RecyclerView grid = activity.currentFragment.getView().findViewById(R.id.recyclerView);
        await(() -> grid.getAdapter().getItemCount() == 4);
        click(activity.collect_edit);
        click(activity.collect_all_select);
        // The edit bar of the new activity acts on the grid it shows: select all checks its three
        // wallpapers.
        assertEquals(3, activity.currentFragment.getSelectedIds().size());

        // Tab 1 is 动态壁纸; setUp collected only static wallpapers, so its page must show the empty
        // layout.
        activity.mTabLayout.getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        View dynamicEmpty = activity.currentFragment.getView().findViewById(R.id.layout_empty_ll);
        await(() -> dynamicEmpty.getVisibility() == View.VISIBLE);
    }
}
