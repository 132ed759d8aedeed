/*
 * Tests SettingsActivity with a signed-in user that setUp writes into stored config: ID 100777, a
 * name, an empty head picture and login status 1. The Mine page of the home opens settings for
 * result with request code 2001, and a RESULT_OK reply makes the home ask the user to log in
 * again. Settings shows the user, opens three pages in UserAgreementActivity, and signs out by
 * clearing the user, setting status 2, returning RESULT_OK and finishing. Account cancellation
 * clears the user only after a confirmed dialog and a server reply, while a refusal body leaves
 * everything in place. The toast reader is shared from LoginFlowTest.
 */
package com.privatro.sff.view.home;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.Gson;
import com.privatro.sff.R;
import com.privatro.sff.model.bean.AppDataBean;
import com.privatro.sff.utils.AppUtils;
import com.privatro.sff.utils.ConfigPrefs;
import com.privatro.sff.view.webview.UserAgreementActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.HashSet;

import stubserver.StubServer;

import static com.privatro.sff.Waits.await;
import static com.privatro.sff.view.home.LoginFlowTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    @Before
    public void signedIn() {
        StubServer.start();
        AppDataBean data = new Gson().fromJson(ConfigPrefs.getConfigData(), AppDataBean.class);
        data.getUserInfo().setUserID(100777);
        data.getUserInfo().setUserName("微信用户100777");
        data.getUserInfo().setHeadPic("");
        ConfigPrefs.setHbdspData(new Gson().toJson(data));
        // Status 1 is the signed-in state that the sign-out and cancel tests expect to become 2.
        ConfigPrefs.setLoginStatusCommit(1);
    }

    @Test
    public void minePageOpensSettingsForResultAndHomeAsksToLogInAgain() throws Exception {
        ActivityController<DrawVideoBottomTabActivity> controller = Robolectric.buildActivity(DrawVideoBottomTabActivity.class).setup();
        DrawVideoBottomTabActivity home = controller.get();
        ((androidx.viewpager.widget.ViewPager) home.findViewById(R.id.bottom_view_pager)).setCurrentItem(3);
        // The pager is moved straight to index 3 so that the Mine page's settings button exists to
        // be clicked.
        home.findViewById(R.id.tv_mine_settings).performClick();
        // getNextStartedActivityForResult returns both the intent and the request code that the
        // home passed to startActivityForResult.
        ShadowActivity.IntentForResult request = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(SettingsActivity.class.getName(), request.intent.getComponent().getClassName());
        assertEquals(2001, request.requestCode);

        // Delivers RESULT_OK with no data to the home for that request, which is the same result
        // settings sets when the user signs out.
        shadowOf(home).receiveResult(request.intent, Activity.RESULT_OK, null);
        assertEquals("请重新登录", toast());
        controller.pause().stop().destroy();
    }

    @Test
    public void showsTheUserOpensThePagesAndSignsOut() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertEquals("100777", ((TextView) settings.findViewById(R.id.userID)).getText().toString());
        assertEquals("微信用户100777", ((TextView) settings.findViewById(R.id.nameText)).getText().toString());
        // The three clicks each start an activity; the loop below then takes three intents from
        // the queue.
        for (int id : new int[]{R.id.userAgreement, R.id.privacy, R.id.feedback}) {
            settings.findViewById(id).performClick();
        }
        String[] titles = new String[3];
        for (int i = 0; i < 3; i++) {
            Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(UserAgreementActivity.class.getName(), page.getComponent().getClassName());
            // The first element of the AgreementInfo array is the page title. The titles are
            // compared as a set, so the order of the queue does not matter.
            titles[i] = page.getStringArrayExtra("AgreementInfo")[0];
        }
        assertEquals(new HashSet<>(Arrays.asList("用户协议", "隐私政策", "客服反馈")), new HashSet<>(Arrays.asList(titles)));

        settings.findViewById(R.id.signOut).performClick();
        assertNull(AppUtils.getCurrentUser(settings));
        assertEquals(2, ConfigPrefs.getLoginStatus());
        assertEquals(Activity.RESULT_OK, shadowOf(settings).getResultCode());
        assertTrue(settings.isFinishing());
    }

    @Test
    public void cancelAccountAsksThenClearsOnTheServersAnswer() throws Exception {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(R.id.cancel_account).performClick();
        // Confirming the dialog sends the cancel request; the reply arrives later, so await polls
        // until settings finishes.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_result_Confirm).performClick();
        await(settings::isFinishing);
        assertNull(AppUtils.getCurrentUser(settings));
        assertEquals(2, ConfigPrefs.getLoginStatus());
        assertEquals("注销成功", toast());
    }

    @Test
    public void cancelAccountRefusedByTheServerKeepsTheUser() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // Calls onLoaded directly with a cancel-account URL and a body with code 0 and a message,
        // with no network involved. The message must be toasted while the user, the status and the
        // screen all stay as they were.
        settings.onLoaded("https://server.example/service/cancelaccount", "{\"code\":0,\"msg\":\"请先处理提现\"}");
        assertEquals("请先处理提现", toast());
        assertEquals(100777, AppUtils.getCurrentUser(settings).getUserID());
        assertEquals(1, ConfigPrefs.getLoginStatus());
        assertFalse(settings.isFinishing());
    }
}
