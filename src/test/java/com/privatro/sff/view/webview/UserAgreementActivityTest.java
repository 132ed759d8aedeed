/*
 * Robolectric tests of UserAgreementActivity, the web page screen, and of the privacy dialog links
 * in StartActivity that open it. Each page is opened with an intent that carries the title and URL
 * as a two-element string array under "AgreementInfo". signIn first stores a user id, since
 * without it the page shows its error layout. The tests inspect the WebView through its shadow
 * (last loaded URL, the JavaScript interface named toApp) and through its settings; one test swaps
 * in a shadow that records the web debugging switch.
 */
package com.privatro.sff.view.webview;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.privatro.sff.R;
import com.privatro.sff.model.bean.AppDataBean;
import com.privatro.sff.utils.ConfigPrefs;
import com.privatro.sff.utils.WebUrls;
import com.privatro.sff.view.init.StartActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UserAgreementActivityTest {

    /**
     * setup drives the activity through create, start and resume, so the page has been loaded
     * before this returns.
     */
    private static UserAgreementActivity open(String title, String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserAgreementActivity.class)
                .putExtra("AgreementInfo", new String[]{title, url});
        return Robolectric.buildActivity(UserAgreementActivity.class, intent).setup().get();
    }

    private static void signIn() {
        // Loads, edits and stores the saved app data so the page finds a signed-in user with id
        // 100888.
        AppDataBean data = new Gson().fromJson(ConfigPrefs.getConfigData(), AppDataBean.class);
        data.getUserInfo().setUserID(100888);
        ConfigPrefs.setHbdspData(new Gson().toJson(data));
    }

    @Test
    public void loadsThePageWithItsTitleAndAnswersTheBridge() throws Exception {
        signIn();
        UserAgreementActivity page = open("用户协议", WebUrls.userAgreementUrl);
        WebView web = page.findViewById(R.id.web_view);
        // The title comes from the array's first element and the URL from its second.
        assertEquals(WebUrls.userAgreementUrl, shadowOf(web).getLastLoadedUrl());
        assertEquals("用户协议", ((TextView) page.findViewById(R.id.text_title)).getText().toString());
        assertEquals(View.VISIBLE, page.findViewById(R.id.title_bar).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.error_layout).getVisibility());

        // The bridge object that the page registered under toApp is fetched and called directly,
        // as script in the page would call it.
        UserAgreementActivity.JsBridge bridge = (UserAgreementActivity.JsBridge) shadowOf(web).getJavascriptInterface("toApp");
        // getFeedBacParam returns a JSON string carrying the signed-in user id, as a string, and
        // the app's package name.
        JSONObject param = new JSONObject(bridge.getFeedBacParam());
        assertEquals("100888", param.getString("browseruserid"));
        assertEquals("com.privatro.sff", param.getString("packagename"));
        bridge.goBack();
        // goBack closes the activity.
        assertTrue(page.isFinishing());
    }

    /** Keeps the switch that WebView.setWebContentsDebuggingEnabled was given. */
    @Implements(WebView.class)
    public static class DebuggingSwitch extends ShadowWebView {
        /**
         * Holds the last value passed to setWebContentsDebuggingEnabled, or null if it was never
         * called; assertFalse on a null here fails with an unboxing exception, so the test also
         * catches a missing call.
         */
        static Boolean enabled;

        @Implementation
        public static void setWebContentsDebuggingEnabled(boolean on) {
            enabled = on;
        }
    }

    @Test
    @Config(shadows = DebuggingSwitch.class)
    public void releaseBuildPageBlocksHttpContentAndWebDebugging() {
        signIn();
        UserAgreementActivity page = open("用户协议", WebUrls.userAgreementUrl);
        WebView web = page.findViewById(R.id.web_view);
        // The page must forbid mixed content, so http resources inside an https page are not
        // loaded.
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, web.getSettings().getMixedContentMode());
        assertFalse(DebuggingSwitch.enabled);
    }

    @Test
    public void feedbackPageHidesTheTitle() {
        signIn();
        UserAgreementActivity page = open("客服反馈", WebUrls.feedbackUrl);
        // For the feedback URL the title bar is gone, unlike the agreement pages.
        assertEquals(View.GONE, page.findViewById(R.id.title_bar).getVisibility());
    }

    @Test
    public void loggedOutShowsTheErrorLayoutAndRetryReopens() {
        // signIn is not called, so the page shows the error layout instead of loading.
        UserAgreementActivity page = open("隐私政策", WebUrls.privacyPolicyUrl);
        assertEquals(View.VISIBLE, page.findViewById(R.id.error_layout).getVisibility());
        // Retry finishes this page and starts it again with the same array, so the new page gets
        // the same URL.
        page.findViewById(R.id.button_retry).performClick();
        assertTrue(page.isFinishing());
        Intent again = shadowOf(page).getNextStartedActivity();
        assertEquals(WebUrls.privacyPolicyUrl, again.getStringArrayExtra("AgreementInfo")[1]);
    }

    @Test
    public void privacyDialogLinksOpenThePages() {
        // Starting StartActivity shows the privacy dialog, and the agreement text is read from the
        // most recent dialog.
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        TextView text = ShadowDialog.getLatestDialog().findViewById(R.id.text_agree);
        Spanned spanned = (Spanned) text.getText();
        String[] urls = new String[2];
        // The first two clickable spans are expected to be the privacy policy link and then the
        // user agreement link.
        ClickableSpan[] links = spanned.getSpans(0, spanned.length(), ClickableSpan.class);
        for (int i = 0; i < 2; i++) {
            links[i].onClick(text);
            // getNextStartedActivity removes the intent it returns, so each pass of the loop reads
            // the intent that its own click started.
            Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(UserAgreementActivity.class.getName(), page.getComponent().getClassName());
            urls[i] = page.getStringArrayExtra("AgreementInfo")[1];
        }
        assertEquals(WebUrls.privacyPolicyUrl, urls[0]);
        assertEquals(WebUrls.userAgreementUrl, urls[1]);
    }
}
