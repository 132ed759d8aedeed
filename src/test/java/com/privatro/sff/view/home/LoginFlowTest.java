/*
 * Tests the login paths against the stub server. The home's login prompt and LoginActivity both go
 * through WXEntryActivity, which the test builds from the intent it finds started. Success sets
 * login status 1, shows a toast and starts AdSplashActivity. LoginActivity refuses until its
 * agreement box is ticked, and signing out then back in gives the same user ID. A home opened with
 * status 2 refuses to leave tab 0 and shows a login dialog that needs its own tick. Each activity
 * built through open() is recorded and destroyed in tearDown, and started() empties the queue of
 * started intents to find the one it wants.
 */
package com.privatro.sff.view.home;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.privatro.sff.R;
import com.privatro.sff.model.bean.AppDataBean;
import com.privatro.sff.utils.AppUtils;
import com.privatro.sff.utils.ConfigPrefs;
import com.privatro.sff.utils.PermissionList;
import com.privatro.sff.view.init.AdSplashActivity;
import com.privatro.sff.wxapi.WXEntryActivity;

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

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

import static com.privatro.sff.Waits.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** WeChat login from the home prompt, the type-4 login dialog and LoginActivity. */
@RunWith(RobolectricTestRunner.class)
public class LoginFlowTest {
    /**
     * Toast text expected whenever login is tried before the agreement box is ticked, both on
     * LoginActivity and in the home's login dialog.
     */
    static final String TICK_FIRST = "勾选同意《用户协议》和《隐私政策》后才可登录";
    /**
     * Controllers for every activity built by open(), kept so tearDown can take each one down
     * after the test.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();
    private Application app;

    @Before
    public void setUp() {
        StubServer.start();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        // EventBus is static: destroyed screens unregister and get no later test's LoginEvent
        for (ActivityController<?> c : opened) {
            // Each screen goes through pause, stop and destroy in lifecycle order, so its
            // destroy-time cleanup runs before the next test.
            c.pause().stop().destroy();
        }
    }

    @Test
    public void homePromptLogsInWithWeChat() throws Exception {
        DrawVideoBottomTabActivity home = open(DrawVideoBottomTabActivity.class, null);
        home.findViewById(R.id.bottom_wx_login_layout).performClick();
        // The prompt click only records an intent; started() fetches it and open() builds
        // WXEntryActivity from it so the login actually runs.
        open(WXEntryActivity.class, started(WXEntryActivity.class));
        // Status 1 is the signed-in value; sign-out in the next test sets it to 2.
        await(() -> ConfigPrefs.getLoginStatus() == 1);

        AppDataBean.UserInfoBean user = AppUtils.getCurrentUser(app);
        assertTrue(user.getUserName().startsWith("微信用户"));
        assertTrue(user.getHeadPic().startsWith("https://"));
        assertEquals("登录成功", toast());
        // started() discards every queued intent before the match, so this check must come after
        // any check that needs an earlier intent.
        assertTrue(started(AdSplashActivity.class) != null);
        // the new home takes this one's place: two homes would run two circles on the same awards
        assertTrue(home.isFinishing());
    }

    @Test
    public void loginPageNeedsTheTickThenLogsInAndOpensTheNextPage() throws Exception {
        logInOnLoginPage();
        int first = AppUtils.getCurrentUser(app).getUserID();
        assertTrue(first > 0);
        assertTrue(started(AdSplashActivity.class) != null);

        // the same WeChat after sign-out is the same user
        open(SettingsActivity.class, null).findViewById(R.id.signOut).performClick();
        assertEquals(2, ConfigPrefs.getLoginStatus());
        logInOnLoginPage();
        // A second login after sign-out must return the first login's user ID, so the server
        // reuses the existing user rather than creating a new one.
        assertEquals(first, AppUtils.getCurrentUser(app).getUserID());
    }

    private void logInOnLoginPage() throws Exception {
        LoginActivity login = open(LoginActivity.class, null);
        login.findViewById(R.id.openWxB).performClick();
        assertEquals(TICK_FIRST, toast());
        assertNull(shadowOf(app).getNextStartedActivity());

        // The first entry of phonePermissions is granted before the real attempt, so the second
        // click runs with that permission held.
        shadowOf(app).grantPermissions(PermissionList.phonePermissions[0]);
        login.findViewById(R.id.agreeingCheckBox).performClick();
        login.findViewById(R.id.openWxB).performClick();
        open(WXEntryActivity.class, started(WXEntryActivity.class));
        // LoginActivity finishes itself after a successful login; await polls for that before the
        // status is checked.
        await(login::isFinishing);
        assertEquals(1, ConfigPrefs.getLoginStatus());
    }

    @Test
    public void signedOutHomeRefusesTabsAndItsLoginDialogNeedsTheTick() throws Exception {
        // Status 2 is the signed-out state, committed before the home is created so the home reads
        // it during start-up.
        ConfigPrefs.setLoginStatusCommit(2);
        DrawVideoBottomTabActivity home = open(DrawVideoBottomTabActivity.class, null);
        TabLayout tabs = home.findViewById(R.id.bottom_tab_layout);
        tabs.getTabAt(1).select();
        // One idle round lets the queued tab change and its refusal run; the selection must then
        // be back on tab 0.
        idle(1);
        assertEquals(0, tabs.getSelectedTabPosition());

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.to_login).performClick();
        assertEquals(TICK_FIRST, toast());
        dialog.findViewById(R.id.login_agree_check).performClick();
        dialog.findViewById(R.id.to_login).performClick();
        assertTrue(started(LoginActivity.class) != null);
    }

    <T extends android.app.Activity> T open(Class<T> cls, Intent intent) {
        // A null intent lets Robolectric build a default launch intent for the class.
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        opened.add(c);
        return c.get();
    }

    /** The first activity of cls started since the last call, or null. */
    Intent started(Class<?> cls) {
        Intent next;
        // Takes intents off the queue until one names cls; non-matching ones are dropped for good,
        // and intents without a component are skipped.
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            if (next.getComponent() != null && cls.getName().equals(next.getComponent().getClassName())) {
                return next;
            }
        }
        return null;
    }

    static String toast() {
        // Reads the text from the custom toast layout's textview_dialog; this throws a
        // NullPointerException if no toast has been shown, and String.valueOf turns null text into
        // "null".
        return String.valueOf(((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.textview_dialog)).getText());
    }

    static void idle(int rounds) throws InterruptedException {
        // Each round moves the main looper clock forward 50 ms and also sleeps 50 ms of real time,
        // so both queued main-thread tasks and background threads make progress.
        for (int i = 0; i < rounds; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
    }
}
