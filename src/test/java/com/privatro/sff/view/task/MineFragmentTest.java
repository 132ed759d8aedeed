/*
 * Robolectric tests of the wallet page MineFragment, its withdrawal log, and the ExtractBean rules
 * behind both. Every test first starts the stub server. The page tests edit the stored app data
 * through TaskFragmentTest's data and save helpers, then host the fragment with host so it renders
 * from that data. The withdrawal test presses the button repeatedly and reads the tip, clearing
 * one check at a time, and waits with until for the asynchronous result before reading the stored
 * balance again.
 */
package com.privatro.sff.view.task;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.privatro.sff.R;
import com.privatro.sff.model.base.Lucky.ExtractBean;
import com.privatro.sff.model.bean.AppDataBean;
import com.privatro.sff.utils.ConfigPrefs;
import com.privatro.sff.view.home.WithdrawLogActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.math.BigDecimal;

import static com.privatro.sff.Waits.until;
import static com.privatro.sff.view.task.TaskFragmentTest.data;
import static com.privatro.sff.view.task.TaskFragmentTest.host;
import static com.privatro.sff.view.task.TaskFragmentTest.save;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    @Before
    public void setUp() {
        // Started before each test so that requests the page makes during a test have a server to
        // answer them.
        stubserver.StubServer.start();
    }

    /**
     * Reads the status label of the i-th child view, so i counts only rows the RecyclerView has
     * already laid out, not adapter positions.
     */
    private static String label(RecyclerView list, int i) {
        return ((TextView) list.getChildAt(i).findViewById(R.id.status_bg_tv)).getText().toString();
    }

    @Test
    public void balancesTiersAndAffordableIngotTierSelected() {
        AppDataBean d = data();
        // The balance is saved before host because the fragment builds its view from stored data;
        // 12000 ingots is expected to show as a yuan value starting with 1.2.
        d.getUserInfo().setAmountYB("12000");
        save(d);
        View v = host(new MineFragment());
        assertTrue(((TextView) v.findViewById(R.id.tv_mine_ingot_yuan)).getText().toString().startsWith("≈1.2"));
        RecyclerView cash = v.findViewById(R.id.rv_cash_tiers);
        // The first cash tier reads one use left and the fourth reads unlimited.
        assertEquals("剩1次", label(cash, 0));
        assertEquals("无限次", label(cash, 3));
        RecyclerView ingot = v.findViewById(R.id.rv_ingot_tiers);
        // The first ingot tier reads four uses left; the third tier's selection frame is visible
        // and the fourth's is hidden, so with 12000 ingots the third tier is the selected one.
        assertEquals("剩4次", label(ingot, 0));
        assertEquals(View.VISIBLE, ingot.getChildAt(2).findViewById(R.id.withdraw_select_layout).getVisibility());
        assertEquals(View.INVISIBLE, ingot.getChildAt(3).findViewById(R.id.withdraw_select_layout).getVisibility());
    }

    @Test
    public void withdrawIsBlockedByMoneyDaysLevelThenPostedAndListed() throws Exception {
        // The same fragment instance is kept so initData can reload it after each change to the
        // stored data.
        MineFragment page = new MineFragment();
        View v = host(page);
        TextView tip = v.findViewById(R.id.tv_mine_tip);
        View button = v.findViewById(R.id.btn_mine_withdraw);
        button.performClick();
        // With the starting data the balance check fails first, giving the tip that the red packet
        // balance is under 0.3 yuan.
        assertTrue(tip.getText().toString().startsWith("红包余额不足0.3元"));
        AppDataBean d = data();
        d.getUserInfo().setAmount("5000");
        save(d);
        // initData re-reads the saved data into the open page; with 5000 the next click gets past
        // the balance and stops at the check-in days check.
        page.initData();
        button.performClick();
        assertTrue(tip.getText().toString().startsWith("打卡天数不足"));
        // No reload is done here, yet the next click moves on to the level check, so the day count
        // stored under clock_times takes effect at the next press.
        ConfigPrefs.putIntValue("clock_times", 3);
        button.performClick();
        assertTrue(tip.getText().toString().startsWith("等级不足"));
        // Raising clickNum to 11 and reloading clears the level check, so this click sends the 0.3
        // yuan withdrawal.
        d.getRedPacketPaoInfo().setClickNum(11);
        save(d);
        page.initData();
        button.performClick();
        // The balance falls from 5000 to 2000, so 3000 is taken, and the first red packet tier,
        // which showed one use left, now has none.
        until(() -> "2000".equals(data().getUserInfo().getAmount()));
        assertEquals("2000", data().getUserInfo().getAmount());
        assertEquals(0, data().getWithdrawalInfo().getRedPacket().get(0).getRemainingTimes());

        v.findViewById(R.id.tv_mine_withdraw_log).performClick();
        // The log link only starts an activity; the shadow application records the intent, which
        // is then used to build WithdrawLogActivity by hand.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        WithdrawLogActivity log = Robolectric.buildActivity(WithdrawLogActivity.class, next).setup().get();
        RecyclerView rows = log.findViewById(R.id.rv_withdraw_log);
        until(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
        // Measuring and laying out the list makes it create child views for the adapter's rows;
        // without this, getChildAt would return null.
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        assertEquals("0.3元", ((TextView) rows.getChildAt(0).findViewById(R.id.withdraw_num)).getText());
    }

    @Test
    public void extractRulesForCashAndIngots() {
        // Each call below changes one argument from the all-passing HB case, which gives level 0.
        // The level names the check that fails, in the same order as the page's tips: 1 for too
        // little balance (2000 instead of 3000), 2 for too few days (2 instead of 3), 3 for too
        // low a level (4 instead of 5).
        BigDecimal yuan = new BigDecimal("0.3");
        assertEquals(1, new ExtractBean(new BigDecimal(2000), yuan, 3, 3, 0, 5, 5, "HB").getExtract_level());
        assertEquals(2, new ExtractBean(new BigDecimal(3000), yuan, 2, 3, 0, 5, 5, "HB").getExtract_level());
        assertEquals(3, new ExtractBean(new BigDecimal(3000), yuan, 3, 3, 0, 4, 5, "HB").getExtract_level());
        assertEquals(0, new ExtractBean(new BigDecimal(3000), yuan, 3, 3, 0, 5, 5, "HB").getExtract_level());
        // 200元起不看天数
        assertEquals(0, new ExtractBean(new BigDecimal(2000000), new BigDecimal(200), 0, 3, 0, 5, 5, "HB").getExtract_level());
        // compareTo is used because BigDecimal.equals also compares scale, so 50.0 would fail an
        // equals check. For the YB case with 5000 and one yuan, the rate is 50.
        assertEquals(0, new BigDecimal(50).compareTo(new ExtractBean(new BigDecimal(5000), BigDecimal.ONE, 0, 0, 0, 0, 1, "YB").getExtract_rate()));
    }
}
