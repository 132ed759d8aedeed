/*
 * Tests StartActivity's privacy consent flow using ConfigPrefs' private-start flag. A first start
 * shows a dialog whose text holds exactly two clickable links. Agreeing sets the flag, produces a
 * device ID, makes the draw SDK ready and requests storage and phone permissions. Disagreeing
 * finishes the activity and leaves the flag unset. Once the flag is set, no dialog appears and
 * permissions are requested right away.
 */
package com.privatro.sff.view.init;

import android.Manifest;
import android.app.Dialog;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.privatro.sff.R;
import com.privatro.sff.utils.AppConfig;
import com.privatro.sff.utils.ConfigPrefs;
import com.privatro.sff.utils.IDT;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    @Test
    public void firstStartShowsAgreementWithTwoLinks() {
        Robolectric.buildActivity(StartActivity.class).setup();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        Spanned text = (Spanned) ((TextView) dialog.findViewById(R.id.text_agree)).getText();
        // getSpans returns every ClickableSpan in the text. The test expects two, in the order the
        // privacy link then the agreement link.
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        // The characters between a span's start and end are the visible link text.
        String first = text.subSequence(text.getSpanStart(links[0]), text.getSpanEnd(links[0])).toString();
        String second = text.subSequence(text.getSpanStart(links[1]), text.getSpanEnd(links[1])).toString();
        assertEquals(Arrays.asList("《隐私政策》", "《用户协议》"), Arrays.asList(first, second));
    }

    @Test
    public void agreeSavesFlagStartsSdksAndAsksStorageAndPhone() {
        // Resets the static ready flag and cached OAID, so the assertions after agreeing show that
        // this click set them.
        AppConfig.isDrawSdkReady = false;
        IDT.theOAID = null;
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.text_agree1).performClick();
        // The SDK start that agreeing triggers is queued on the main looper; idle() runs it before
        // the flags are checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(ConfigPrefs.isPrivateStartCounts());
        assertFalse(IDT.getDeviceID(activity).isEmpty());
        assertTrue(AppConfig.isDrawSdkReady);
        // The three permissions must come in one request, in exactly this order.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Arrays.asList(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE),
                Arrays.asList(request.requestedPermissions));
    }

    @Test
    public void disagreeClosesTheApp() {
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.text_agree2).performClick();
        assertTrue(activity.isFinishing());
        assertFalse(ConfigPrefs.isPrivateStartCounts());
    }

    @Test
    public void secondStartGoesStraightToThePermissionRequest() {
        ConfigPrefs.setPrivateStartCounts(true);
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        // getLatestDialog returning null shows that no dialog was created during this test.
        assertNull(ShadowDialog.getLatestDialog());
        assertNotNull(shadowOf(activity).getLastRequestedPermission());
    }
}
