package cool.monkey.android.helper;

import android.os.Handler;
import android.os.Looper;

/**
 * Branding of the landing page (background and logo images, title colour), keyed by name. This
 * build carries no remote branding, so every key answers null and the screens keep their own
 * resources; runAfterLoad runs its action once on the main thread, as after a finished load.
 */
public class BrandingHelper {
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    // keys: logout_bg, logout_logo
    public static String getImageUrl(String key) {
        return null;
    }

    // key: logout_title; the answer is a colour string such as #RRGGBB
    public static String getTitle(String key) {
        return null;
    }

    public static void runAfterLoad(Runnable action) {
        mainHandler.post(action);
    }
}
