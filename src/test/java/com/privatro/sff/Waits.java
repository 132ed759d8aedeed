package com.privatro.sff;

import android.content.Intent;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Lets the main looper and the background threads (stub server, downloads, ad stand-ins) run while a test waits. */
public final class Waits {

    /** Up to 15 s in 50 ms steps; tells whether the condition came to hold (asked once a step, as it may take what it reads). */
    public static boolean until(BooleanSupplier done) throws InterruptedException {
        boolean held = done.getAsBoolean();
        for (int i = 0; i < 300 && !held; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
            held = done.getAsBoolean();
        }
        return held;
    }

    /** Waits for the condition, lets the looper settle once more, and fails the test if it never held. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        until(done);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        assertTrue(done.getAsBoolean());
    }

    /** The next activity that the app starts. */
    public static Intent nextStarted() throws InterruptedException {
        final Intent[] next = new Intent[1];
        until(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && next[0].getComponent() != null);
        return next[0];
    }
}
