/*
 * Builds MainActivity after starting StubServer, initialising the ad SDK and storing a logged-in
 * user. It then clicks each developer button in turn and checks the visible effect. The lucky
 * panel is polled until its dialog closes itself. The intent started by the login button is
 * launched as WXEntryActivity so that its code reaches this screen. Logs, toasts and started
 * activities are read from Robolectric shadows, and at the end the activity is paused, stopped and
 * destroyed.
 */
package com.privatro.sff.view;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.privatro.sff.R;
import com.privatro.sff.model.bean.AppDataBean;
import com.privatro.sff.utils.AdSdkInitializer;
import com.privatro.sff.utils.ConfigPrefs;
import com.privatro.sff.utils.PermissionList;
import com.privatro.sff.view.home.DrawVideoBottomTabActivity;
import com.privatro.sff.wxapi.WXEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The developer screen: lucky panel, level text, WeChat login test, device info, reward-ad load, draw feed. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void developerScreenButtonsWork() throws Exception {
        StubServer.start();
        Application app = RuntimeEnvironment.getApplication();
        AdSdkInitializer.init(app, () -> { });
        // 同登录后：存用户，登录状态1（type 24 弹窗需要已登录用户）
        AppDataBean d = new Gson().fromJson(ConfigPrefs.getConfigData(), AppDataBean.class);
        d.getUserInfo().setUserID(1001);
        ConfigPrefs.setHbdspData(new Gson().toJson(d));
        ConfigPrefs.setLoginStatusCommit(1);
        shadowOf(app).grantPermissions(PermissionList.phonePermissions[0]);
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity a = c.get();

        a.findViewById(R.id.btn_panel).performClick();
        Dialog panel = ShadowDialog.getLatestDialog();
        assertTrue(panel.isShowing());
        panel.findViewById(R.id.btn_start).performClick();
        // Up to 200 rounds of a 50 ms idle plus a 50 ms sleep, about 10 seconds of real time. The
        // loop stops early once the panel has dismissed itself.
        for (int i = 0; i < 200 && panel.isShowing(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        // A final idle runs anything posted while the dialog was closing.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(panel.isShowing());
        // The panel must have moved more than 50 steps and stopped where panelStep % 8 is 3 or 7.
        assertTrue(a.panelStep > 50 && (a.panelStep % 8 == 3 || a.panelStep % 8 == 7));
        // 停在的格子（第3或7格，都是微信图标）去掉遮罩
        int stop = a.panelStep % 8 == 3 ? R.id.item_order4 : R.id.item_order3;
        // For example, with panelStep 59, 59 % 8 is 3, so item_order4 loses its focus mask while
        // item_order0 keeps it.
        assertEquals(View.GONE, panel.findViewById(stop).findViewById(R.id.item_focus_mask).getVisibility());
        assertEquals(View.VISIBLE, panel.findViewById(R.id.item_order0).findViewById(R.id.item_focus_mask).getVisibility());

        a.findViewById(R.id.btn_level).performClick();
        assertTrue(((TextView) a.findViewById(R.id.tv_tip)).getText().toString().startsWith("阶段:"));

        a.findViewById(R.id.btn_login).performClick();
        Intent wx = shadowOf(app).getNextStartedActivity();
        // Building WXEntryActivity from the very intent the login button started lets the code it
        // produces flow back to this screen's tv_showstatus.
        Robolectric.buildActivity(WXEntryActivity.class, wx).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((TextView) a.findViewById(R.id.tv_showstatus)).getText().toString().startsWith("code:wxcode-"));

        a.findViewById(R.id.btn_device_info).performClick();
        // The device-info button is checked only by the log lines it writes under the tag
        // AppUtils.
        assertFalse(ShadowLog.getLogsForTag("AppUtils").isEmpty());

        a.findViewById(R.id.btn_ad).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        List<String> toasts = new ArrayList<>();
        for (Toast t : shadowOf(app).getShownToasts()) {
            // These toasts use a custom view, so each text is read from its textview_dialog. The
            // joined list is printed if an assertion fails.
            toasts.add(String.valueOf(((TextView) t.getView().findViewById(R.id.textview_dialog)).getText()));
        }
        assertTrue(toasts.toString(), toasts.contains("rewardVideoAd loaded 广告类型：普通激励视频，type=0"));
        assertTrue(toasts.toString(), toasts.contains("Callback --> rewardVideoAd video cached"));

        a.findViewById(R.id.btn_draw_ad).performClick();
        assertEquals(DrawVideoBottomTabActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // Runs the rest of the lifecycle so the activity is torn down before the test ends.
        c.pause().stop().destroy();
    }
}
