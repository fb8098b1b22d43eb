package cool.monkey.android.stats;

import analytics.AnalyticsTracker;

import cool.monkey.android.helper.DataWarehouseTracker;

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

    private static void track(String event, String key, String value, boolean isPaid) {
        String paid = String.valueOf(isPaid);
        AnalyticsTracker.getInstance().trackEvent(event, key, value, "is_paid", paid);
        DataWarehouseTracker.getInstance().trackEvent(event, key, value, "is_paid", paid);
        StatsUtil.trackEventWithParam(event, key, value);
    }
}
