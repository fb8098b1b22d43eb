package cool.monkey.android.util;

/**
 * Called from the launcher screen's onStart. The analytics session itself is opened and closed by
 * CCApplication's activity lifecycle tracker, so there is nothing more to start here.
 */
public class SessionHelper {

    public static void startSession() {
    }
}
