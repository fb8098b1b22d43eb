package cool.monkey.android.module.carddiscover.util;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs actions on the main thread after a delay.
 */
public class DelayedRunner {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    public static void postDelayed(Runnable runnable, long delayMillis) {
        HANDLER.postDelayed(runnable, delayMillis);
    }
}
