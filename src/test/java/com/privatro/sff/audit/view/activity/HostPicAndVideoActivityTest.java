/*
 * Robolectric tests for local media. They check that HostPicAndVideoActivity's picture grid opens
 * DetailsHostPicVideoActivity at the tapped position and pages through the same files, and that
 * the set button in that pager fails cleanly for a picture whose file is gone and for a video.
 * insertPicture adds MediaStore rows backed by real files, so the grid has content. The first test
 * builds the details intent by hand from a DetailsBean; the second takes it from the grid tap.
 */
package com.privatro.sff.audit.view.activity;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.provider.MediaStore;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.privatro.sff.R;
import com.privatro.sff.audit.model.bean.DetailsBean;
import com.privatro.sff.audit.model.bean.VideoBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import static com.privatro.sff.Waits.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** Local pictures: the MediaStore grid opens the full-screen pager over the same files. */
@RunWith(RobolectricTestRunner.class)
public class HostPicAndVideoActivityTest {

    /**
     * Inserts a MediaStore image row, reads back the _data path the provider gave it, and writes
     * 64 zero bytes there, creating parent folders, so the row points to an existing file.
     */
    private static void insertPicture(String name) throws Exception {
        ContentValues row = new ContentValues();
        row.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
        row.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
        ContentResolver cr = RuntimeEnvironment.getApplication().getContentResolver();
        try (Cursor q = cr.query(cr.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row), null, null, null, null)) {
            q.moveToFirst();
            File pic = new File(q.getString(q.getColumnIndexOrThrow("_data")));
            pic.getParentFile().mkdirs();
            Files.write(pic.toPath(), new byte[64]);
        }
    }

    /** Desktop on a picture whose file is gone, or on a video, closes the loading dialog and says so. */
    @Test
    public void desktopOnMissingFileOrVideoClosesLoadingDialog() throws Exception {
        File video = new File(RuntimeEnvironment.getApplication().getFilesDir(), "v1.mp4");
        Files.write(video.toPath(), new byte[64]);
        List<VideoBean> entries = new ArrayList<>();
        // Two entries: a .png in the files folder that was never written, and the video;
        // isstaticstate is true only for the .png.
        for (String path : new String[]{video.getParent() + "/gone.png", video.getPath()}) {
            VideoBean entry = new VideoBean();
            entry.setUrl(path);
            entry.setIsstaticstate(path.endsWith(".png"));
            entries.add(entry);
        }
        // Extras as the local pictures and videos grids hand them over.
        DetailsBean data = new DetailsBean();
        data.sethostVideoList(entries);
        // Each position gets its own activity, opened on that page.
        for (int i = 0; i < entries.size(); i++) {
            Intent open = new Intent().putExtra("data", data).putExtra("position", i);
            DetailsHostPicVideoActivity d = Robolectric.buildActivity(DetailsHostPicVideoActivity.class, open).setup().get();
            RecyclerView list = d.findViewById(R.id.recycler_view);
            // A final copy of i for the await lambda.
            int page = i;
            await(() -> list.getLayoutManager().findViewByPosition(page) != null);
            // Cleared so the failure toast must come from this page's click.
            ShadowToast.reset();
            list.getLayoutManager().findViewByPosition(i).findViewById(R.id.live_wallpaper_set).performClick();
            await(() -> "壁纸设置失败".equals(ShadowToast.getTextOfLatestToast()));
            // After the failure toast the loading dialog must be closed, not left showing.
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        }
    }

    @Test
    public void pictureGridOpensPagerThatPagesThroughLocalFiles() throws Exception {
        insertPicture("p1.png");
        insertPicture("p2.png");
        HostPicAndVideoActivity a = Robolectric.buildActivity(HostPicAndVideoActivity.class).setup().get();
        TabLayout tabs = a.findViewById(R.id.tabLayout);
        assertEquals(2, tabs.getTabCount());
        assertEquals("图片", tabs.getTabAt(0).getText().toString());
        assertEquals("视频", tabs.getTabAt(1).getText().toString());

        ViewPager pager = a.findViewById(R.id.viewpager);
        RecyclerView grid = a.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.recyclerView);
        // Waits until both inserted pictures are laid out as grid children.
        await(() -> grid.getChildCount() == 2);
        grid.getChildAt(1).performClick();
        Intent open = shadowOf(a).getNextStartedActivity();
        assertEquals(DetailsHostPicVideoActivity.class.getName(), open.getComponent().getClassName());
        // Tapping the second child asks details to open at position 1.
        assertEquals(1, open.getIntExtra("position", -1));

        // Selecting the second tab moves the ViewPager to page 1.
        tabs.getTabAt(1).select();
        assertEquals(1, pager.getCurrentItem());

        DetailsHostPicVideoActivity d = Robolectric.buildActivity(DetailsHostPicVideoActivity.class, open).setup().get();
        RecyclerView list = d.findViewById(R.id.recycler_view);
        LinearLayoutManager lm = (LinearLayoutManager) list.getLayoutManager();
        assertEquals(2, list.getAdapter().getItemCount());
        // Details opens on page 1 of the two files; scrolling to 0 and then by one screen height
        // must bring page 1 back fully into view.
        await(() -> lm.findFirstCompletelyVisibleItemPosition() == 1);
        list.scrollToPosition(0);
        await(() -> lm.findFirstCompletelyVisibleItemPosition() == 0);
        list.scrollBy(0, list.getHeight());
        await(() -> lm.findFirstCompletelyVisibleItemPosition() == 1);
        assertEquals(View.VISIBLE, lm.findViewByPosition(1).findViewById(R.id.live_wallpaper_image).getVisibility());
    }
}
