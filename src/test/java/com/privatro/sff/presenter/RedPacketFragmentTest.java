package com.privatro.sff.presenter;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.google.gson.Gson;
import com.privatro.sff.R;
import com.privatro.sff.model.bean.AppDataBean;
import com.privatro.sff.utils.ConfigPrefs;
import com.privatro.sff.utils.IDT;
import com.privatro.sff.view.home.DrawVideoBottomTabActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The earning overlay of the real home, driven as the home joins RedPacketFragment. */
@RunWith(RobolectricTestRunner.class)
public class RedPacketFragmentTest {
    private ActivityController<DrawVideoBottomTabActivity> controller;
    private DrawVideoBottomTabActivity home;

    @Before
    public void setUp() {
        StubServer.start();
        IDT.theOAID = null;
        IDT.setDeviceID("test-" + UUID.randomUUID());
        RedPacketFragment.adLoaded = false;
    }

    @After
    public void tearDown() {
        RedPacketFragment.adLoaded = false;
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    /** A signed-in user with the given stored state. */
    private static AppDataBean stored() {
        AppDataBean data = new Gson().fromJson(ConfigPrefs.getConfigData(), AppDataBean.class);
        if (data.getUserInfo().getUserID() == 0) {
            data.getUserInfo().setUserID(100001);
        }
        return data;
    }

    private static void store(AppDataBean data) {
        ConfigPrefs.setHbdspData(new Gson().toJson(data));
    }

    private void startHome() {
        controller = Robolectric.buildActivity(DrawVideoBottomTabActivity.class).setup();
        home = controller.get();
    }

    /** Lets looper time and real time pass until the condition holds; false when it never did. */
    private static boolean passUntil(BooleanSupplier done, long ms) throws InterruptedException {
        for (long t = 0; t < ms; t += 50) {
            if (done.getAsBoolean()) {
                return true;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        return done.getAsBoolean();
    }

    private String text(int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    private static Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d : null;
    }

    private static String cash() {
        return stored().getUserInfo().getAmount();
    }

    private static String ingots() {
        return stored().getUserInfo().getAmountYB();
    }

    @Test
    public void newUserPacketPaysOnceEightEightAndHundredIngots() throws Exception {
        store(stored());
        startHome();
        assertTrue(dialog() != null);
        dialog().findViewById(R.id.rl_new_user_open).performClick();
        assertTrue(passUntil(() -> stored().getUserInfo().isNewUserAward(), 2000));
        assertEquals("88000", cash());
        assertEquals("100", ingots());
        assertEquals("8.80元", text(R.id.tv_cash_amount));
        passUntil(() -> false, 1000);
        controller.pause().stop().destroy();
        ShadowDialog.reset();

        startHome();
        assertTrue(dialog() == null);
        // The server kept the totals: its initconfig answer gives them back.
        passUntil(() -> false, 1500);
        assertEquals("88000", cash());
        assertEquals("8.80元", text(R.id.tv_cash_amount));
    }
}
