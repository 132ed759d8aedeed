/*
 * Launches StartActivity under Robolectric, answers its runtime permission request by hand, and
 * checks the stored permission decisions and which page opens next. answer() builds one result for
 * each requested permission. For a grant, it also grants those permissions on the application
 * shadow before calling onRequestPermissionsResult, so later permission checks agree with the
 * answer. tearDown clears stub.mode so that the audit answer set in one test does not reach
 * another.
 */
package com.privatro.sff.utils;

import android.content.pm.PackageManager;

import com.privatro.sff.audit.view.activity.SelectInterestActivity;
import com.privatro.sff.view.init.AdSplashActivity;
import com.privatro.sff.view.init.StartActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;

import stubserver.StubServer;

import static com.privatro.sff.Waits.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppLaunchHelperTest {

    @Before
    public void setUp() {
        StubServer.start();
        ConfigPrefs.setPrivateStartCounts(true);
    }

    @After
    public void tearDown() {
        System.clearProperty("stub.mode");
    }

    /** 拒绝（含不再询问）后标记为2，不再重复申请，直接进入下一页 */
    @Test
    public void deniedPermissionsAreDecidedOnceAndTheRealHomeFollows() throws Exception {
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        ShadowActivity.PermissionsRequest request = answer(activity, PackageManager.PERMISSION_DENIED);

        // A denial stores 2 for both the storage and the phone permission; a grant stores 1, as
        // the audit test below checks.
        assertEquals(2, ConfigPrefs.getStoragePermission());
        assertEquals(2, ConfigPrefs.getPhonePermission());
        assertTrue(activity.isFinishing());
        // The last requested permission is still the one just answered, which shows that no second
        // request was made after the denial.
        assertSame(request, shadowOf(activity).getLastRequestedPermission());
        assertEquals(AdSplashActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    /** 服务端 testFlag 为1时进入审核首页 */
    @Test
    public void auditAnswerOpensTheInterestPage() throws Exception {
        // Set before the activity is built, so the launch decision made after the grant sees audit
        // mode.
        System.setProperty("stub.mode", "audit");
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        answer(activity, PackageManager.PERMISSION_GRANTED);

        assertEquals(1, ConfigPrefs.getStoragePermission());
        assertEquals(1, ConfigPrefs.getPhonePermission());
        assertEquals(SelectInterestActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    private static ShadowActivity.PermissionsRequest answer(StartActivity activity, int result) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, result);
        if (result == PackageManager.PERMISSION_GRANTED) {
            // Without this, the activity would get a GRANTED result while the application still
            // reported the permissions as missing.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        }
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        return request;
    }
}
