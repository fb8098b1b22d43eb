package cool.monkey.android.stats;

import java.util.HashMap;
import java.util.Map;

import cool.monkey.android.util.AnalyticsReporter;

/**
 * The match events' third sink, the app-log tracker (AnalyticsReporter), and the per-user keys of
 * the first-time events.
 */
public class AppEventLogger {

    public static void logEventMap(String event, Map<String, String> params) {
        AnalyticsReporter.getInstance().trackEventWithParams(event, params);
    }

    public static void logEventParam(String event, String key, String value) {
        Map<String, String> params = new HashMap<>();
        params.put(key, value);
        AnalyticsReporter.getInstance().trackEventWithParams(event, params);
    }

    /**
     * The preference key marking that the user has had the event, e.g. "MATCH_SUCCESS_1234".
     */
    public static String buildEventKey(String event, int userId) {
        return event + "_" + userId;
    }
}
