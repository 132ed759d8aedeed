/*
 * Tests WithdrawLogActivity against the stub server. A device ID unused by other tests first gives
 * an empty list, which shows the empty view and hides the RecyclerView. Two withdraw requests are
 * then posted through RequestUtil, and a new activity must show both rows newest first, with each
 * row's label taken from its type. row() joins a row's type and amount texts, and apply() blocks
 * until the server accepts a request.
 */
package com.privatro.sff.view.home;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.privatro.sff.MyApplication;
import com.privatro.sff.R;
import com.privatro.sff.model.base.RequestCallback;
import com.privatro.sff.utils.RequestUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import stubserver.StubServer;

import static com.privatro.sff.Waits.await;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class WithdrawLogActivityTest {

    @Test
    public void showsTheEmptyViewThenTheRecordsNewestFirst() throws Exception {
        StubServer.start();
        // a device of its own on the server
        MyApplication.getContext().getSharedPreferences("config", 0).edit().putString("crazy_oaid_ld", "withdraw-log-test").commit();
        WithdrawLogActivity empty = Robolectric.buildActivity(WithdrawLogActivity.class).setup().get();
        // The list loads in the background, so the test waits for the empty view before checking
        // that the list is hidden.
        await(() -> empty.findViewById(R.id.ll_list_empty).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, empty.findViewById(R.id.rv_withdraw_log).getVisibility());

        // The type 0 request is sent first, so with newest-first order the type 1 row must be at
        // position 0 and the type 0 row at position 1.
        apply("0.3", 0);
        apply("1", 1);
        WithdrawLogActivity log = Robolectric.buildActivity(WithdrawLogActivity.class).setup().get();
        RecyclerView list = log.findViewById(R.id.rv_withdraw_log);
        await(() -> list.getVisibility() == View.VISIBLE);
        // Measuring and laying out the list by hand creates its row views, so getChildAt returns
        // the rows that the assertions read.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("元宝提现 1元", row(list, 0));
        assertEquals("红包提现 0.3元", row(list, 1));
        assertEquals(19, ((TextView) list.getChildAt(0).findViewById(R.id.withdraw_time)).getText().length());
    }

    private static String row(RecyclerView list, int i) {
        View row = list.getChildAt(i);
        // For example, the type 1 row with amount 1 gives "元宝提现" + " " + "1元".
        return ((TextView) row.findViewById(R.id.withdraw_type)).getText() + " "
                + ((TextView) row.findViewById(R.id.withdraw_num)).getText();
    }

    /**
     * Sends amount and type as text/plain multipart fields. Only a success reply sets done, so an
     * error never ends the wait.
     */
    private static void apply(String amount, int type) throws Exception {
        MediaType text = MediaType.parse("text/plain");
        Map<String, RequestBody> parts = new HashMap<>();
        parts.put("amount", RequestBody.create(text, amount));
        parts.put("type", RequestBody.create(text, "" + type));
        boolean[] done = new boolean[1];
        RequestUtil.post("https://server.example/service/applywithdraw", parts, new RequestCallback() {
            @Override
            public void onSuccess(String url, String body) {
                done[0] = true;
            }

            @Override
            public void onError(String e) {
            }
        });
        await(() -> done[0]);
    }
}
