package com.privatro.sff;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URLConnection;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's host here: starts the stub server and the manifest's launcher activity (or the one that
 * -Dstart names), with the files of -Dpictures in the device's MediaStore images, taps what
 * -Dtaps=a,b,... names (a view id name or a visible text in the top dialog or activity; "允许" or
 * "拒绝" answers a pending permission request, "screen-off" sends the screen-off broadcast,
 * "notification" sends the latest notification's content intent, "start:<class>" starts that
 * activity in a new task), lets -Dwait ms pass after each tap, follows every activity the app starts
 * through its lifecycle (printing its name as it starts), creates each service of the manifest that
 * the app binds, and after each step prints the top activity, the top window's visible texts and the
 * app's notifications and writes target/run/step-N.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RunApp {
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private ShadowActivity.PermissionsRequest pendingPermissions;
    private Activity permissionActivity;

    @Test
    public void run() throws Exception {
        StubServer.start();
        // a bind of the app's own service creates it and hands its onBind binder to the connection
        System.setProperty("robolectric.bindRealServices", "true");
        // frames come at the display's rate as the clock moves, not all at once with the clock pushed on
        ShadowChoreographer.setPaused(true);
        Application app = RuntimeEnvironment.getApplication();
        android.content.pm.PackageInfo wx = new android.content.pm.PackageInfo();
        wx.packageName = "com.tencent.mm";
        shadowOf(app.getPackageManager()).installPackage(wx);
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(launch, PackageManager.MATCH_ALL);
        launch.setClassName(app, System.getProperty("start", found.get(0).activityInfo.name));
        for (String picture : System.getProperty("pictures", "").split(",")) {
            if (!picture.trim().isEmpty()) {
                addPicture(app.getContentResolver(), new File(picture.trim()));
            }
        }
        start(launch);
        long waitMs = Long.parseLong(System.getProperty("wait", "1000"));
        pass(waitMs);
        print(0);
        String taps = System.getProperty("taps", "");
        int step = 1;
        for (String tap : taps.isEmpty() ? new String[0] : taps.split(",")) {
            System.out.println("tap " + tap + (tap(tap.trim()) ? "" : " (nothing to tap)"));
            pass(waitMs);
            print(step++);
        }
    }

    /** Puts the file in the device's MediaStore images, its bytes at the path that MediaStore gives. */
    private void addPicture(ContentResolver cr, File file) throws Exception {
        ContentValues row = new ContentValues();
        row.put(MediaStore.MediaColumns.DISPLAY_NAME, file.getName());
        row.put(MediaStore.MediaColumns.MIME_TYPE, URLConnection.guessContentTypeFromName(file.getName()));
        try (Cursor q = cr.query(cr.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row), null, null, null, null)) {
            q.moveToFirst();
            File copy = new File(q.getString(q.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA)));
            copy.getParentFile().mkdirs();
            Files.copy(file.toPath(), copy.toPath());
        }
    }

    /** Starts the activity over the top one, which is paused and then stopped, as the system does. */
    private void start(Intent intent) throws Exception {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> below = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        if (below != null) {
            below.pause();
        }
        System.out.println("  [started] " + cls.getName());
        stack.add(Robolectric.buildActivity(cls, intent).setup());
        if (below != null) {
            below.stop();
        }
    }

    /** Lets time pass in small slices so that both the main looper and the network threads go on. */
    private void pass(long ms) throws Exception {
        for (long t = 0; t <= ms; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
            follow();
        }
    }

    /** Builds each activity the app started; destroys finished ones, restarting the one below with its result. */
    private void follow() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent next;
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            if (next.getComponent() != null) {
                start(next);
            }
        }
        for (int i = stack.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> finished = stack.get(i);
            Activity a = finished.get();
            if (a.isFinishing() || a.isDestroyed()) {
                stack.remove(i);
                boolean wasTop = i == stack.size();
                if (a.isDestroyed()) {
                    continue;
                }
                if (wasTop) {
                    finished.pause();
                }
                if (wasTop && i > 0) {
                    ActivityController<? extends Activity> below = stack.get(i - 1);
                    below.restart();
                    try {
                        ShadowActivity shadow = shadowOf(a);
                        shadowOf(below.get()).receiveResult(a.getIntent(), shadow.getResultCode(), shadow.getResultIntent());
                    } catch (RuntimeException notForResult) {
                        // started without a request code: nothing to hand back
                    }
                    below.resume();
                }
                if (wasTop) {
                    finished.stop();
                }
                finished.destroy();
            }
        }
        for (ActivityController<? extends Activity> c : stack) {
            Activity a = c.get();
            ShadowActivity.PermissionsRequest request = shadowOf(a).getLastRequestedPermission();
            if (request != null && request != pendingPermissions) {
                pendingPermissions = request;
                permissionActivity = a;
            }
        }
    }

    private boolean tap(String what) {
        if (what.equals("screen-off")) {
            RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
            return true;
        }
        if (what.startsWith("start:")) {
            Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), what.substring("start:".length()));
            RuntimeEnvironment.getApplication().startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            return true;
        }
        List<Notification> notifications = notifications();
        if (what.equals("notification") && !notifications.isEmpty()) {
            try {
                notifications.get(notifications.size() - 1).contentIntent.send();
            } catch (PendingIntent.CanceledException e) {
                return false;
            }
            return true;
        }
        if (permissionActivity != null && (what.equals("允许") || what.equals("拒绝"))) {
            String[] perms = pendingPermissions.requestedPermissions;
            int[] results = new int[perms.length];
            Arrays.fill(results, what.equals("允许") ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
            if (what.equals("允许")) {
                shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(perms);
            }
            Activity a = permissionActivity;
            permissionActivity = null;
            a.onRequestPermissionsResult(pendingPermissions.requestCode, perms, results);
            return true;
        }
        View root = topWindow();
        if (root == null) {
            return false;
        }
        int id = root.getResources().getIdentifier(what, "id", root.getContext().getPackageName());
        View target = id != 0 ? root.findViewById(id) : null;
        if (target == null) {
            target = findText(root, what);
        }
        if (target == null) {
            return false;
        }
        View clickable = target;
        while (!clickable.isClickable() && clickable.getParent() instanceof View) {
            clickable = (View) clickable.getParent();
        }
        return clickable.performClick();
    }

    /** The top activity's latest showing dialog, else the top activity's own window. */
    private View topWindow() {
        if (stack.isEmpty()) {
            return null;
        }
        Activity top = stack.get(stack.size() - 1).get();
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            Context owner = dialogs.get(i).getContext();
            while (!(owner instanceof Activity) && owner instanceof ContextWrapper) {
                owner = ((ContextWrapper) owner).getBaseContext();
            }
            if (owner == top && dialogs.get(i).isShowing()) {
                return dialogs.get(i).getWindow().getDecorView();
            }
        }
        return top.getWindow().getDecorView();
    }

    /** What the app has posted and not cancelled, the latest last. */
    private List<Notification> notifications() {
        NotificationManager nm = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        return shadowOf(nm).getAllNotifications();
    }

    private View findText(View v, String text) {
        if (!v.isShown()) {
            return null;
        }
        if (v instanceof TextView && text.equals(String.valueOf(((TextView) v).getText()).trim())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = findText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private void texts(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(String.valueOf(((TextView) v).getText()));
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                texts(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    private void print(int step) throws Exception {
        System.out.println("step " + step + " " + (stack.isEmpty() ? "(no activity)" : stack.get(stack.size() - 1).get().getClass().getName()));
        if (permissionActivity != null) {
            System.out.println("[permission request] " + String.join(" ", pendingPermissions.requestedPermissions) + " 允许 / 拒绝");
        }
        View root = topWindow();
        if (root == null) {
            return;
        }
        List<String> out = new ArrayList<>();
        texts(root, out);
        for (String line : out) {
            System.out.println("  " + line);
        }
        Toast toast = ShadowToast.getLatestToast();
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("  [toast] " + ShadowToast.getTextOfLatestToast());
        } else if (toast != null && toast.getView() != null) {
            List<String> toastTexts = new ArrayList<>();
            texts(toast.getView(), toastTexts);
            System.out.println("  [toast] " + String.join(" ", toastTexts));
        }
        for (Notification n : notifications()) {
            List<String> lines = new ArrayList<>();
            if (n.contentView != null) {
                texts(n.contentView.apply(RuntimeEnvironment.getApplication(), null), lines);
            }
            System.out.println("  [notification] " + String.join(" ", lines));
        }
        if (root.getWidth() > 0 && root.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File dir = new File("target/run");
            dir.mkdirs();
            try (FileOutputStream out2 = new FileOutputStream(new File(dir, "step-" + step + ".png"))) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out2);
            }
        }
    }
}
