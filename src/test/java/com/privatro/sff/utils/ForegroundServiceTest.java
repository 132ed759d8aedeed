/*
 * Checks the foreground notification from ForegroundService: its balance text, where a tap leads,
 * and what the close action does. The service is created by Robolectric and registered on the
 * application shadow, so ForegroundServiceManager.bind connects to this instance. Idling the main
 * looper then lets the binding and the notification complete. The stored app data is edited first
 * so that the text shows a known amount.
 */
package com.privatro.sff.utils;

import android.app.Application;
import android.app.Notification;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.privatro.sff.R;
import com.privatro.sff.model.bean.AppDataBean;
import com.privatro.sff.view.init.AdSplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ForegroundServiceTest {

    @Test
    public void showsTheBalanceOpensTheSplashAndCloses() {
        AppDataBean data = new Gson().fromJson(ConfigPrefs.getConfigData(), AppDataBean.class);
        // With 10000 units to a yuan, 35000 becomes 3.50, the text the assertion below expects.
        data.getUserInfo().setAmount("35000");
        data.getEveryDayApplyTask().setDay_circleNum(1);
        ConfigPrefs.setHbdspData(new Gson().toJson(data));
        Application app = RuntimeEnvironment.getApplication();
        ForegroundService service = Robolectric.buildService(ForegroundService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, ForegroundService.class),
                service.onBind(new Intent(app, ForegroundService.class)));

        ForegroundServiceManager.getInstance().bind(app);
        shadowOf(Looper.getMainLooper()).idle();
        Notification notification = shadowOf(service).getLastForegroundNotification();
        // contentView is applied into a new FrameLayout parent so that the rendered battery_level
        // text can be read like a normal view.
        View content = notification.contentView.apply(app, new FrameLayout(app));
        String text = ((TextView) content.findViewById(R.id.battery_level)).getText().toString();
        assertTrue(text, text.startsWith("余额: 3.50元"));
        assertEquals(AdSplashActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());

        // The close broadcast is limited to this package. Once it has been handled, exactly one
        // service connection has been unbound.
        app.sendBroadcast(new Intent(ForegroundClickReceiver.ACTION_CLOSE).setPackage(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, shadowOf(app).getUnboundServiceConnections().size());
    }
}
