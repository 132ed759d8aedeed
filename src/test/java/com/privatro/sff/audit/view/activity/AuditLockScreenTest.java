/*
 * Exercises the audit-mode lock screen: the settings switch and close, the tutorial web view's
 * JavaScript bridge, LockerActivity's clock, swipe, date refresh and video surface handling, and
 * the home screen's handling of screen-off and feedback polling. The lock file path and the
 * switches live in PreferenceUtil, which tests set before building activities. Only the polling
 * test starts the stub server. Several checks read private state through ReflectionHelpers, so
 * they depend on the field names calendar, mediaPlayer and pollingRunnable, and on the message
 * queue's mMessages and next.
 */
package com.privatro.sff.audit.view.activity;

import android.app.Application;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.privatro.sff.R;
import com.privatro.sff.audit.util.PreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import stubserver.StubServer;

import static com.privatro.sff.Waits.await;
import static com.privatro.sff.audit.view.activity.AuditAccountTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Audit mode lock screen: the settings switch and close, the tutorial's toApp bridge, swipe to unlock, screen-off on the home. */
@RunWith(RobolectricTestRunner.class)
public class AuditLockScreenTest {

    @Test
    public void switchCloseTutorialBridgeAndSwipeUnlock() throws Exception {
        // A non-empty path gives the close action something to clear.
        PreferenceUtil.setLockScreenFilePath("/x/lock.png");
        WallpaperSetActivity set = Robolectric.buildActivity(WallpaperSetActivity.class).setup().get();
        boolean open = PreferenceUtil.isLockShowSwitchOpen();
        // The switch state is read first, so the check holds whichever way the switch starts.
        click(set, R.id.wallpaper_lock_show_img);
        assertNotEquals(open, PreferenceUtil.isLockShowSwitchOpen());
        click(set, R.id.wallpaper_lock_close_rl);
        // Confirming the dialog must empty the stored path and show the close toast.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_lockscreen_confirm_text).performClick();
        assertEquals("", PreferenceUtil.getLockScreenFilePath());
        assertEquals("关闭成功", ShadowToast.getTextOfLatestToast());

        WallpaperTeachActivity teach = Robolectric.buildActivity(WallpaperTeachActivity.class).setup().get();
        WebView web = teach.findViewById(R.id.teach_webview);
        // The tutorial page must refuse mixed HTTP content.
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, web.getSettings().getMixedContentMode());
        Object bridge = shadowOf(web).getJavascriptInterface("toApp");
        // Called by reflection on the object registered as "toApp", as page script would call it;
        // it must enable feedback and send a broadcast with the feedback action.
        bridge.getClass().getMethod("setFeedbackState").invoke(bridge);
        assertTrue(PreferenceUtil.isFeedbackEnabled());
        assertEquals("com.yczj.feedback.gqbz", shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0).getAction());

        LockerActivity locker = Robolectric.buildActivity(LockerActivity.class).setup().get();
        assertTrue(((TextView) locker.findViewById(R.id.tv_lock_time)).getText().toString().matches("\\d{1,2}:\\d{2}.*"));
        assertTrue(((TextView) locker.findViewById(R.id.tv_lock_date)).getText().toString().endsWith("日"));
        // Down at x=1, then move and up at the view's full width: a swipe across the whole unlock
        // strip, after which the locker must be finishing.
        View unlock = locker.findViewById(R.id.touch_unlock_view);
        long t = SystemClock.uptimeMillis();
        float w = unlock.getWidth();
        unlock.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 10, 0));
        unlock.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, w, 10, 0));
        unlock.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, w, 10, 0));
        assertTrue(locker.isFinishing());
    }

    /** A time tick shows the day it is now, also when the lock screen was opened the day before. */
    @Test
    public void timeTickShowsTodaysDate() {
        PreferenceUtil.setLockScreenFilePath("");
        LockerActivity locker = Robolectric.buildActivity(LockerActivity.class).setup().get();
        // opened before midnight: its calendar holds yesterday
        ReflectionHelpers.<Calendar>getField(locker, "calendar").add(Calendar.DAY_OF_MONTH, -1);
        // The tick must rebuild the date from today, not from the stored calendar; with the
        // calendar one day back, a text built from it would end with yesterday's day.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        shadowOf(Looper.getMainLooper()).idle();
        // The expected tail is the default locale's short month and day plus 日, the same suffix
        // the first test checks.
        String today = new SimpleDateFormat("MMM d", Locale.getDefault()).format(new Date()) + "日";
        assertTrue(((TextView) locker.findViewById(R.id.tv_lock_date)).getText().toString().endsWith(today));
    }

    /** A video lock screen frees its player when its surface goes (screen off) and plays a new one when it is back. */
    @Test
    public void videoPlayerGoesWithItsSurface() throws Exception {
        File video = new File(RuntimeEnvironment.getApplication().getFilesDir(), "lock.mp4");
        // The 64 zero bytes only give the file a path; ShadowMediaPlayer plays it from the media
        // info registered for that path, 1000 ms long with no preparation delay.
        Files.write(video.toPath(), new byte[64]);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video.getPath()), new ShadowMediaPlayer.MediaInfo(1000, 0));
        PreferenceUtil.setLockScreenFilePath(video.getPath());
        LockerActivity locker = Robolectric.buildActivity(LockerActivity.class).setup().get();
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf((SurfaceView) locker.findViewById(R.id.surfaceview)).getFakeSurfaceHolder();
        // Each registered callback is driven by hand through created, destroyed and created again,
        // as the screen going off and back on would do.
        for (SurfaceHolder.Callback c : holder.getCallbacks()) c.surfaceCreated(holder);
        // Kept so the test can check that this first player reached END after its surface went.
        MediaPlayer first = ReflectionHelpers.getField(locker, "mediaPlayer");
        for (SurfaceHolder.Callback c : holder.getCallbacks()) c.surfaceDestroyed(holder);
        for (SurfaceHolder.Callback c : holder.getCallbacks()) c.surfaceCreated(holder);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
        // The second surfaceCreated must have put a new player in the field and started it.
        assertTrue(ReflectionHelpers.<MediaPlayer>getField(locker, "mediaPlayer").isPlaying());
    }

    @Test
    public void screenOffOnTheHomeOpensLockScreenOnlyWhileSwitchIsOn() {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(MainActivity.class).setup();
        // Drains the starts left from building MainActivity.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // only what the screen-off broadcast starts counts below
        }
        // With the switch in its default state, screen-off must start LockerActivity.
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LockerActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // Once the switch is toggled, the same broadcast must start nothing.
        PreferenceUtil.toggleLockShowSwitch();
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /** Feedback polling on the home: one round pending however often it resumes, none after destroy. */
    @Test
    public void feedbackPollingKeepsOneRoundAndStopsAtDestroy() throws Exception {
        StubServer.start();
        PreferenceUtil.setFeedbackEnabled(true);
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        // The wait gives the first round time to be posted after setup.
        await(() -> pendingRounds(home.get()) == 1);
        // Repeated pause and resume must not stack rounds: exactly one stays queued.
        home.pause().resume().pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, pendingRounds(home.get()));
        // After destroy, no round may remain queued.
        home.pause().stop().destroy();
        assertEquals(0, pendingRounds(home.get()));
    }

    /** Messages on the main queue that run the home's polling round. */
    private static int pendingRounds(MainActivity home) {
        // Read on each call, so if the field is null no message matches and the count is 0.
        Runnable round = ReflectionHelpers.getField(home, "pollingRunnable");
        int n = 0;
        // Walks the main queue's private linked list from mMessages through next, counting
        // messages whose callback is that exact Runnable instance.
        for (Message m = ReflectionHelpers.getField(Looper.getMainLooper().getQueue(), "mMessages"); m != null;
                m = ReflectionHelpers.getField(m, "next")) {
            if (round != null && m.getCallback() == round) {
                n++;
            }
        }
        return n;
    }
}
