/*
 * Records growth-related events: a growth page visit with its entry point, and a swipe-feed load
 * with its duration, outcome and network type. Each method builds a string map and sends that same
 * map under one event name to AnalyticsTracker, DataWarehouseTracker and StatsUtil's logger.
 */
package cool.monkey.android.stats;

import analytics.AnalyticsTracker;

import cool.monkey.android.helper.DataWarehouseTracker;

import java.util.HashMap;
import java.util.Map;

public class GrowthStats {
    public static void trackGrowthPage(String from) {
        Map<String, String> params = new HashMap<>();
        params.put("from", from);

        AnalyticsTracker.getInstance().trackEvent("GROWTH_PAGE", params);
        DataWarehouseTracker.getInstance().trackEvent("GROWTH_PAGE", params);
        StatsUtil.logEventWithMap("GROWTH_PAGE", params);
    }

    // type：photo、moment
    // action:finish、cancel
    public static void trackSwipeLoad(boolean isMoments, long loadDuration, boolean success) {
        HashMap<String, String> map = new HashMap<>();
        map.put("type", isMoments ? "photo" : "moment");
        map.put("load_duration", String.valueOf(loadDuration));
        map.put("action", success ? "finish" : "cancel");
        // The network type is read when the event fires, not when the load began.
        map.put("network", StatsUtil.getNetworkType());

        AnalyticsTracker.getInstance().trackEvent("SWIPE_LOAD", map);
        DataWarehouseTracker.getInstance().trackEvent("SWIPE_LOAD", map);
        StatsUtil.logEventWithMap("SWIPE_LOAD", map);
    }
}
