package debug;

import android.util.Log;

/**
 * Static debug log of the app: each call writes a tagged line to logcat. isDebug() tells whether
 * debug-only behaviour (crash handler, debug views, extra checks) is on; it is off in this build.
 */
public final class Logger2 {

    private static final String TAG = "Monkey";

    private static final boolean DEBUG = false;

    private Logger2() {
    }

    public static boolean isDebug() {
        return DEBUG;
    }

    public static void log(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void log(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void info(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void info(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void error(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void error(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
