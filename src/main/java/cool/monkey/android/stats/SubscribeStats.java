package cool.monkey.android.stats;

import java.util.HashMap;
import java.util.Map;

import analytics.AnalyticsTracker;
import cool.monkey.android.helper.DataWarehouseTracker;

/**
 * Events of the subscribe screen; each goes to the analytics tracker and the data warehouse under
 * the same name and map.
 */
public class SubscribeStats {

    /**
     * The screen was opened; source is the "from" extra it was opened with.
     */
    public static void logSource(String source) {
        Map<String, String> params = new HashMap<>();
        params.put("source", source);
        AnalyticsTracker.getInstance().trackEvent("SUBSCRIBE_PAGE_SHOW", params);
        DataWarehouseTracker.getInstance().trackEvent("SUBSCRIBE_PAGE_SHOW", params);
    }
}
