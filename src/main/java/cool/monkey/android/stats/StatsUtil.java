package cool.monkey.android.stats;

import analytics.AnalyticsTracker;

import app.dao.LogDataStore;

import cool.monkey.android.data.CurrentUser;
import cool.monkey.android.data.db.TitledValue;
import cool.monkey.android.helper.CurrentUserManager;
import cool.monkey.android.helper.DataWarehouseTracker;
import cool.monkey.android.util.DeviceInfoCollector;
import cool.monkey.android.util.JsonUtils;
import cool.monkey.android.util.TimeUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Event helpers shared by the stats classes. The log* methods write the event to the local log
 * only (the log screen reads it); the track* methods and logEventWithParams send it to the
 * analytics tracker and the data warehouse as well.
 */
public class StatsUtil {

    public static void logEvent(String eventName) {
        saveLog(eventName, null);
    }

    public static void logEvent(String eventName, String key, String value) {
        Map<String, String> params = new HashMap<>();
        params.put(key, value);
        saveLog(eventName, params);
    }

    public static void logEventWithMap(String eventName, Map<String, String> params) {
        saveLog(eventName, params);
    }

    public static void logEventWithParams(String eventName, String key, String value) {
        Map<String, String> params = new HashMap<>();
        params.put(key, value);
        trackEvent(eventName, params);
    }

    public static void trackSimpleEvent(String eventName) {
        trackEvent(eventName, new HashMap<>());
    }

    public static void trackEventWithParam(String eventName, String key, String value) {
        Map<String, String> params = new HashMap<>();
        params.put(key, value);
        trackEvent(eventName, params);
    }

    public static void trackEvent(String eventName, Map<String, String> params) {
        AnalyticsTracker.getInstance().trackEvent(eventName, params);
        DataWarehouseTracker.getInstance().trackEvent(eventName, params);
        saveLog(eventName, params);
    }

    // Adds the signed-in user's id and gender; nothing when no one is signed in.
    public static void addUserInfo(Map<String, String> params) {
        CurrentUser user = CurrentUserManager.getInstance().getCurrentUser();
        if (user == null || params == null) {
            return;
        }
        params.put("user_id", String.valueOf(user.getUserId()));
        params.put("gender", user.getGender());
    }

    // "none", "wifi", "2g", "3g", "4g", "ethernet" or "other"
    public static String getNetworkType() {
        return DeviceInfoCollector.getNetType();
    }

    private static void saveLog(String eventName, Map<String, String> params) {
        String value = params == null || params.isEmpty() ? "no value" : JsonUtils.toJson(params);
        LogDataStore.getInstance().saveLog(new TitledValue(TimeUtils.currentTimeMillis(), "Event: " + eventName, value, 1));
    }
}
