// Stand-in for the AppLog analytics SDK's static entry point (as the app names it:
// tracker.BddIdHelper): one default session that sends nothing anywhere.
package tracker;

import android.app.Application;

import java.util.HashMap;

import org.json.JSONObject;

public class BddIdHelper {
    private static final TrackerSession DEFAULT = new TrackerSession();

    public static TrackerSession newInstance() {
        return new TrackerSession();
    }

    public static void init(Application application, TrackerConfig config) {
        DEFAULT.setEnabled(true);
        DEFAULT.init(application, config);
    }

    public static void setUserUniqueId(String userUniqueId) {
        DEFAULT.setUserUniqueId(userUniqueId);
    }

    public static void setUserProperties(HashMap<String, Object> properties) {
        DEFAULT.setUserProperties(properties);
    }

    /**
     * Empty body: the version is dropped and never reaches the default session.
     */
    public static void setAbVersion(String abVersion) {
    }

    public static void onEvent(String eventName) {
        DEFAULT.onEvent(eventName);
    }

    public static void onEventWithParams(String eventName, JSONObject params) {
        DEFAULT.onEventWithParams(eventName, params);
    }

    public static void flush() {
        DEFAULT.flush();
    }
}
