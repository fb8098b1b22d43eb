/*
 * Creates, once per process in the static block, a background executor for sequential work and a
 * Handler that posts to the main thread.
 */
package cool.monkey.android.util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ExecutorUtils {

    public static final Executor defaultExecutor;
    public static final Handler mainHandler;

    static {
        ThreadFactory threadFactory = new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                return new Thread(r, "IM_DEFAULT_EXECUTOR");
            }
        };
        // One core and one maximum thread over an unbounded queue run tasks one at a time in
        // submission order; with core timeout on, the thread ends after 30 idle seconds and a new
        // one starts with the next task.
        ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 1, 30L, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(),
                threadFactory);
        executor.allowCoreThreadTimeOut(true);
        defaultExecutor = executor;
        mainHandler = new Handler(Looper.getMainLooper());
    }


    public static void postToMainThread(Runnable runnable) {
        mainHandler.post(runnable);
    }

}
