package cool.monkey.android.util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One main-thread handler and one background pool for the whole app. The post and run names below
 * are kept side by side because callers use all of them; each main-thread form goes through the
 * same handler, so removeCallbacks and cancel reach tasks posted by any of them.
 */
public class ThreadUtils {

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static final ExecutorService executor = Executors.newCachedThreadPool();

    public static Handler getMainHandler() {
        return mainHandler;
    }

    public static Handler getHandler() {
        return mainHandler;
    }

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /**
     * Runs at once when already on the main thread; otherwise posts it there.
     */
    public static void runOnUiThread(Runnable runnable) {
        if (isMainThread()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    public static void runOnMainThread(Runnable runnable) {
        runOnUiThread(runnable);
    }

    /**
     * Always posts, so the task runs after the current one even on the main thread.
     */
    public static void post(Runnable runnable) {
        mainHandler.post(runnable);
    }

    public static void postTask(Runnable runnable) {
        post(runnable);
    }

    public static void postToMain(Runnable runnable) {
        post(runnable);
    }

    public static void postToMainThread(Runnable runnable) {
        post(runnable);
    }

    public static void postOnUiThread(Runnable runnable) {
        post(runnable);
    }

    public static void runOnMain(Runnable runnable) {
        post(runnable);
    }

    public static void postAtFront(Runnable runnable) {
        mainHandler.postAtFrontOfQueue(runnable);
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        mainHandler.postDelayed(runnable, delayMillis);
    }

    public static void runDelayed(Runnable runnable, long delayMillis) {
        postDelayed(runnable, delayMillis);
    }

    public static void runOnUiDelayed(Runnable runnable, long delayMillis) {
        postDelayed(runnable, delayMillis);
    }

    public static void runOnUiThreadDelayed(Runnable runnable, long delayMillis) {
        postDelayed(runnable, delayMillis);
    }

    public static void runOnMainThreadDelayed(Runnable runnable, long delayMillis) {
        postDelayed(runnable, delayMillis);
    }

    public static void removeCallbacks(Runnable runnable) {
        mainHandler.removeCallbacks(runnable);
    }

    public static void cancel(Runnable runnable) {
        removeCallbacks(runnable);
    }

    /**
     * Runs once on the main thread, the first time its queue goes idle.
     */
    public static void runDeferred(Runnable runnable) {
        Looper.getMainLooper().getQueue().addIdleHandler(() -> {
            runnable.run();
            return false;
        });
    }

    public static void execute(Runnable runnable) {
        executor.execute(runnable);
    }

    public static void runInBackground(Runnable runnable) {
        execute(runnable);
    }

    public static void runOnBackground(Runnable runnable) {
        execute(runnable);
    }

    public static void runOnWorkerThread(Runnable runnable) {
        execute(runnable);
    }

    /**
     * The delay is counted on the main handler; the task itself then runs in the background.
     */
    public static void executeDelayed(Runnable runnable, long delayMillis) {
        mainHandler.postDelayed(() -> execute(runnable), delayMillis);
    }
}
