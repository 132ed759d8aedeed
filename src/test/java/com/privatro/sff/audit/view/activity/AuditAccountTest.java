/*
 * Runs the audit-mode account screens as a guest who already holds an ld from the stub server,
 * with the login client's package registered as installed. Activities are built by Robolectric and
 * driven through the shared click helper. Results are checked by the next activity the app asked
 * to start, which next() takes one at a time. Login state and the ld live in PreferenceUtil, so
 * tests set login directly to pass gates they do not test.
 */
package com.privatro.sff.audit.view.activity;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.widget.TextView;

import com.privatro.sff.R;
import com.privatro.sff.audit.util.PreferenceUtil;
import com.privatro.sff.audit.util.WallpaperUtil;
import com.privatro.sff.wxapi.WXEntryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;


import stubserver.StubServer;

import static com.privatro.sff.Waits.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Audit mode: WeChat login from the me tab, the login gates, and setup's logout / delete account. */
@RunWith(RobolectricTestRunner.class)
public class AuditAccountTest {
    private Application app;

    /** Clicks once the view is there; ButterKnife takes one click a frame, so the frame is let pass. */
    static void click(android.app.Activity a, int id) throws InterruptedException {
        await(() -> a.findViewById(id) != null);
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Before
    public void guest() throws Exception {
        StubServer.start();
        app = RuntimeEnvironment.getApplication();
        WallpaperUtil.loadLikeTypes();
        // The guest ld comes from a background request, so every test waits for it before building
        // screens.
        await(() -> !PreferenceUtil.getWallpaperLoginLd().isEmpty());
        PackageInfo wx = new PackageInfo();
        wx.packageName = "com.tencent.mm";
        // Registers the login client's package so the package manager lists it.
        shadowOf(app.getPackageManager()).installPackage(wx);
    }

    private String next() {
        Intent intent = shadowOf(app).getNextStartedActivity();
        // Takes one started intent off the queue; null means nothing has been started since the
        // last read or clear.
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void loginFromMeTabNeedsTickThenShowsUser() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.menu_home_me);
        // Drops the starts left from building MainActivity and opening the tab, so the next read
        // belongs to the collect click.
        shadowOf(app).clearNextStartedActivities();
        click(main, R.id.mine_collect);
        assertEquals(LoginActivity.class.getName(), next());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.login_wechat);
        // With the agreement box not yet ticked, the login button starts nothing.
        assertNull(next());
        click(login, R.id.ratio_agree_img);
        click(login, R.id.login_wechat);
        // The intent the login button starts is handed to WXEntryActivity, whose setup must
        // complete the login and finish LoginActivity.
        Intent wx = shadowOf(app).getNextStartedActivity();
        Robolectric.buildActivity(WXEntryActivity.class, wx).setup();
        assertTrue(login.isFinishing());
        assertTrue(PreferenceUtil.isUserLogin());

        TextView name = main.findViewById(R.id.mine_username);
        // The me tab fills in the user asynchronously; the name must begin with the guest prefix
        // and the id must read "ID:" followed by digits.
        await(() -> name.isShown() && name.getText().toString().startsWith("游客"));
        assertTrue(((TextView) main.findViewById(R.id.mine_userid)).getText().toString().matches("ID:\\d+"));
        click(main, R.id.mine_collect);
        assertEquals(MyCollectActivity.class.getName(), next());
    }

    @Test
    public void uploadButtonNeedsLoginThenOpensPicker() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(app).clearNextStartedActivities();
        click(main, R.id.upload);
        assertEquals(LoginActivity.class.getName(), next());

        // Setting login directly and granting both storage permissions lets the same button open
        // UploadVideoActivity.
        PreferenceUtil.setUserLogin(true);
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        click(main, R.id.upload);
        assertEquals(UploadVideoActivity.class.getName(), next());
    }

    @Test
    public void setupLogoutFetchesGuestAndDeleteClearsSession() throws Exception {
        String first = PreferenceUtil.getWallpaperLoginLd();
        PreferenceUtil.setUserLogin(true);
        SetupActivity setup = Robolectric.buildActivity(SetupActivity.class).setup().get();
        assertEquals("V1.0", ((TextView) setup.findViewById(R.id.tv_version)).getText().toString());
        click(setup, R.id.setup_logoff);
        assertTrue(setup.isFinishing());
        assertFalse(PreferenceUtil.isUserLogin());
        // Logging off fetches a fresh guest ld in the background; the wait ends once one is
        // stored, and it must differ from the first.
        await(() -> !PreferenceUtil.getWallpaperLoginLd().isEmpty());
        assertNotEquals(first, PreferenceUtil.getWallpaperLoginLd());

        PreferenceUtil.setUserLogin(true);
        SetupActivity again = Robolectric.buildActivity(SetupActivity.class).setup().get();
        click(again, R.id.acount_cancel);
        // Deleting asks for confirmation in a dialog, and the activity finishes asynchronously
        // after the confirm click, hence the wait.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_result_Confirm).performClick();
        await(again::isFinishing);
        assertFalse(PreferenceUtil.isUserLogin());
    }
}
