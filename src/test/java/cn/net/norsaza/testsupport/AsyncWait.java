package cn.net.norsaza.testsupport;

import android.os.Looper;

import static org.robolectric.Shadows.shadowOf;

import java.util.concurrent.Callable;

/**
 * Waits in a Robolectric test for work that ends on another thread (a Retrofit call on Schedulers.io() whose answer
 * is observed on the main thread): it runs the main looper's due tasks until the condition holds, and fails the test
 * after the timeout. How to use:
 * <pre>
 *   activity.findViewById(R.id.btn_login).performClick();
 *   AsyncWait.until(() -&gt; activity.isFinishing());                 // 10 s
 *   AsyncWait.until(5000, () -&gt; adapter.getItemCount() == 3);
 *   AsyncWait.idle(300);   // no condition: keep running the looper for 300 ms (e.g. to see that nothing happens)
 * </pre>
 * Delayed main-thread tasks (postDelayed) run only when their time comes on Robolectric's clock: advance it with
 * shadowOf(Looper.getMainLooper()).idleFor(...) where a screen waits on one.
 */
public final class AsyncWait {

    public static final long DEFAULT_TIMEOUT_MS = 10000;

    private AsyncWait() {
    }

    public static void until(Callable<Boolean> condition) {
        until(DEFAULT_TIMEOUT_MS, condition);
    }

    public static void until(long timeoutMs, Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (true) {
            // The looper runs before the first check, so work already queued can satisfy the
            // condition without any sleep.
            shadowOf(Looper.getMainLooper()).idle();
            if (holds(condition)) {
                return;
            }
            // The condition is always tried at least once, even with a timeout of zero.
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("Condition not met within " + timeoutMs + " ms");
            }
            // The short sleep lets background threads post their answers to the main looper.
            sleep();
        }
    }

    /** Runs the main looper's due tasks for the given time. */
    public static void idle(long ms) {
        long end = System.currentTimeMillis() + ms;
        // do-while: the looper runs at least once even when ms is zero or less.
        do {
            shadowOf(Looper.getMainLooper()).idle();
            sleep();
        } while (System.currentTimeMillis() < end);
        // Runs what background threads posted during the last sleep.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean holds(Callable<Boolean> condition) {
        try {
            // A null result counts as false.
            return Boolean.TRUE.equals(condition.call());
        } catch (Exception e) {
            throw new AssertionError("The condition threw", e);
        }
    }

    private static void sleep() {
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new AssertionError(e);
        }
    }
}
