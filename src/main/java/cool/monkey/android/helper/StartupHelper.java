package cool.monkey.android.helper;

/**
 * Called once the launcher screen has sent its start-up requests. No further start-up work is
 * registered with it.
 */
public class StartupHelper {

    public static void onAppStart() {
    }
}
