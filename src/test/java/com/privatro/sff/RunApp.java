package com.privatro.sff;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's host here: starts the stub server and the manifest's launcher activity, taps what
 * -Dtaps=a,b,... names (a view id name or a visible text in the top dialog or activity; "允许" or
 * "拒绝" answers a pending permission request), lets -Dwait ms pass after each tap, follows every
 * activity the app starts, and after each step prints the top activity and the top window's
 * visible texts and writes target/run/step-N.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RunApp {
    private final List<Activity> stack = new ArrayList<>();
    private ShadowActivity.PermissionsRequest pendingPermissions;
    private Activity permissionActivity;

    @Test
    public void run() throws Exception {
        StubServer.start();
        Application app = RuntimeEnvironment.getApplication();
        android.content.pm.PackageInfo wx = new android.content.pm.PackageInfo();
        wx.packageName = "com.tencent.mm";
        shadowOf(app.getPackageManager()).installPackage(wx);
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(launch, PackageManager.MATCH_ALL);
        launch.setClassName(app, found.get(0).activityInfo.name);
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

    private void start(Intent intent) throws Exception {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        stack.add(Robolectric.buildActivity(cls, intent).setup().get());
    }

    /** Lets time pass in small slices so that both the main looper and the network threads go on. */
    private void pass(long ms) throws Exception {
        for (long t = 0; t <= ms; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
            follow();
        }
    }

    /** Builds each activity the app started, answers results, drops finished activities. */
    private void follow() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent next;
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            if (next.getComponent() != null) {
                start(next);
            }
        }
        for (int i = stack.size() - 1; i >= 0; i--) {
            Activity a = stack.get(i);
            if (a.isFinishing() || a.isDestroyed()) {
                stack.remove(i);
                if (i > 0 && i == stack.size()) {
                    try {
                        ShadowActivity shadow = shadowOf(a);
                        shadowOf(stack.get(i - 1)).receiveResult(a.getIntent(), shadow.getResultCode(), shadow.getResultIntent());
                    } catch (RuntimeException notForResult) {
                        // started without a request code: nothing to hand back
                    }
                }
            }
        }
        for (Activity a : stack) {
            ShadowActivity.PermissionsRequest request = shadowOf(a).getLastRequestedPermission();
            if (request != null && request != pendingPermissions) {
                pendingPermissions = request;
                permissionActivity = a;
            }
        }
    }

    private boolean tap(String what) {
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

    private View topWindow() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            return dialog.getWindow().getDecorView();
        }
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).getWindow().getDecorView();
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
        if (!v.isShown()) {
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
        System.out.println("step " + step + " " + (stack.isEmpty() ? "(no activity)" : stack.get(stack.size() - 1).getClass().getName()));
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
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("  [toast] " + ShadowToast.getTextOfLatestToast());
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
