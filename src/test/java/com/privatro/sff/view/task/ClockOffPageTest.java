/*
 * Tests clock-in days and ClockOffPage using the data, save and host helpers from
 * TaskFragmentTest. RewardHelper.updateAdShowNum raises the stored clock count once the ad-view
 * count passes five. The page shows the stored count and a list of milestones. Claiming a reached
 * milestone opens a reward dialog, credits the amount and removes that row, and a second claim
 * changes nothing. The rules dialog opens and closes.
 */
package com.privatro.sff.view.task;

import android.app.Dialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.privatro.sff.R;
import com.privatro.sff.model.bean.AppDataBean;
import com.privatro.sff.utils.ConfigPrefs;
import com.privatro.sff.utils.RewardHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.privatro.sff.view.task.TaskFragmentTest.data;
import static com.privatro.sff.view.task.TaskFragmentTest.host;
import static com.privatro.sff.view.task.TaskFragmentTest.save;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ClockOffPageTest {
    /**
     * Position passed to the page's task callback; -1 means the callback has not run.
     */
    private int switchedTo = -1;

    @Before
    public void setUp() {
        stubserver.StubServer.start();
        AppDataBean d = data();
        // A nonzero user ID is saved before each test.
        d.getUserInfo().setUserID(100001);
        save(d);
    }

    @Test
    public void aDayCountsOnceAfterSixAdViews() {
        // Calls for counts 0 through 4 leave the clock count at 0. After calls for 5 and 6 it must
        // be exactly 1, not 2.
        for (int before = 0; before < 5; before++) {
            RewardHelper.updateAdShowNum(before);
        }
        assertEquals(0, ConfigPrefs.getClockTimes());
        RewardHelper.updateAdShowNum(5);
        RewardHelper.updateAdShowNum(6);
        assertEquals(1, ConfigPrefs.getClockTimes());
    }

    @Test
    public void reachedMilestoneIsClaimedOnceWithCashAndRulesOpen() {
        // Writes 3 straight into the clock_times preference, the value the page must show in
        // check_in_count.
        ConfigPrefs.putIntValue("clock_times", 3);
        ClockOffPage page = new ClockOffPage();
        page.setTaskCallback(position -> switchedTo = position);
        View v = host(page);
        assertEquals("3", ((TextView) v.findViewById(R.id.check_in_count)).getText());
        ListView list = v.findViewById(R.id.task_list);
        assertEquals(9, list.getAdapter().getCount());
        // getView with a null convertView inflates a new row each time, so a click reaches the
        // claim button for whatever milestone is currently first.
        list.getAdapter().getView(0, null, list).findViewById(R.id.claim).performClick();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("恭喜获得3天打卡红包", ((TextView) dialog.findViewById(R.id.dialog_title)).getText());
        assertEquals("20000", data().getUserInfo().getAmount());
        // The claimed milestone drops out of the list, so nine rows become eight.
        assertEquals(8, list.getAdapter().getCount());
        dialog.findViewById(R.id.check_in_once_more).performClick();
        // The dialog's "once more" button reports position 0 to the callback and closes the
        // dialog.
        assertEquals(0, switchedTo);
        assertFalse(dialog.isShowing());

        list.getAdapter().getView(0, null, list).findViewById(R.id.claim).performClick();
        // Claiming the new first row leaves the amount at "20000", so nothing more is credited.
        assertEquals("20000", data().getUserInfo().getAmount());

        v.findViewById(R.id.dddd_check_bounty).performClick();
        Dialog rules = ShadowDialog.getLatestDialog();
        assertTrue(rules.isShowing());
        rules.findViewById(R.id.close).performClick();
        assertFalse(rules.isShowing());
    }
}
