/*
 * Delivers ResultCallback2 results and errors on the main thread. Called from another thread,
 * notifyResult or notifyError posts a Runnable that calls the same method again once on the main
 * thread. A null callback is then silently ignored. The other static helpers only forward to
 * ThreadUtils; postToMainQueue, despite its name, runs the task in the background.
 * OtherUserManager extends this class so it can call the notify methods directly.
 */
package cool.monkey.android.service;

import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import cool.monkey.android.base.ResultCallback2;
import cool.monkey.android.util.ThreadUtils;

public class CallbackDispatcher {

    public static void notifyError(ResultCallback2 callback, Throwable throwable) {
        if (!isMainThread()) {
            // The repost re-enters notifyError on the main thread, where the callback is finally
            // checked for null and invoked. The Runnable passes the same callback and throwable
            // through.
            postToMainBack(new Runnable() {
                public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
                @Override
                public void run() {
                    NBSRunnableInstrumentation.preRunMethod(this);
                    notifyError(callback, throwable);
                    NBSRunnableInstrumentation.sufRunMethod(this);
                }
            });
            return;
        }
        if (callback != null) {
            callback.onError(throwable);
        }
    }

    public static void notifyResult(ResultCallback2 callback, Object result) {
        if (!isMainThread()) {
            // Same hop as in notifyError, carrying the result object to the main thread.
            postToMainBack(new Runnable() {
                public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
                @Override
                public void run() {
                    NBSRunnableInstrumentation.preRunMethod(this);
                    notifyResult(callback, result);
                    NBSRunnableInstrumentation.sufRunMethod(this);
                }
            });
            return;
        }
        if (callback != null) {
            callback.onResult(result);
        }
    }

    public static boolean isMainThread() {
        return ThreadUtils.isMainThread();
    }

    public static void postToMain(Runnable runnable) {
        ThreadUtils.post(runnable);
    }

    public static void postToMainFront(Runnable runnable) {
        ThreadUtils.postAtFront(runnable);
    }

    public static void postToMainBack(Runnable runnable) {
        ThreadUtils.runOnMainThread(runnable);
    }

    public static void postToMainQueue(Runnable runnable) {
        // Delegates to runInBackground, so the runnable does not run on the main thread.
        ThreadUtils.runInBackground(runnable);
    }

    public static void postToMainDelayed(Runnable runnable, long millis) {
        ThreadUtils.postDelayed(runnable, millis);
    }
}
