package cool.monkey.android.stats;

import analytics.AnalyticsTracker;

import cool.monkey.android.helper.DataWarehouseTracker;

import java.util.HashMap;
import java.util.Map;

/**
 * Events of the famous screen; is_paid tells whether the user is a paying (VIP) user.
 */
public class FamousStats {

    public static void trackEnter(String source, boolean isPaid) {
        track("MF_ENTER", "source", source, isPaid);
    }

    /**
     * type: where the user came from on entry, or the action ("next", "exit").
     */
    public static void trackEvent(String type, boolean isPaid) {
        track("MF_EVENT", "type", type, isPaid);
    }

    public static void trackStartClick(String famousId, boolean isPaid) {
        track("MF_START_CLICK", "famous_id", famousId, isPaid);
    }

    public static void trackNextClick(String famousId, boolean isPaid) {
        track("MF_NEXT_CLICK", "famous_id", famousId, isPaid);
    }

    /**
     * event: what the user did on the famous chat screen ("share", "reshare", "rerecord", "exit");
     * is_local tells a clip kept on the device, checked whether the result is also kept.
     */
    public static void trackFamousEvent(String famousId, boolean isLocal, String event, boolean checked) {
        Map<String, String> params = new HashMap<>();
        params.put("famous_id", famousId);
        params.put("event", event);
        params.put("is_local", String.valueOf(isLocal));
        params.put("checked", String.valueOf(checked));
        AnalyticsTracker.getInstance().trackEvent("MF_CHAT_EVENT", params);
        DataWarehouseTracker.getInstance().trackEvent("MF_CHAT_EVENT", params);
        StatsUtil.trackEvent("MF_CHAT_EVENT", params);
    }

    private static void track(String event, String key, String value, boolean isPaid) {
        String paid = String.valueOf(isPaid);
        AnalyticsTracker.getInstance().trackEvent(event, key, value, "is_paid", paid);
        DataWarehouseTracker.getInstance().trackEvent(event, key, value, "is_paid", paid);
        StatsUtil.trackEventWithParam(event, key, value);
    }
}
