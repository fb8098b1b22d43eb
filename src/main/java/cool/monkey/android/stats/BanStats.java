package cool.monkey.android.stats;

import analytics.AnalyticsTracker;

import cool.monkey.android.helper.DataWarehouseTracker;

import java.util.HashMap;
import java.util.Map;

/**
 * Events of the match-ban popup: shown, and the user appealing.
 */
public class BanStats {

    public static void logUnbanPopupShow() {
        AnalyticsTracker.getInstance().trackEvent("UNBAN_POPUP_SHOW");
        DataWarehouseTracker.getInstance().trackEvent("UNBAN_POPUP_SHOW");
        StatsUtil.logEvent("UNBAN_POPUP_SHOW");
    }

    /** banTime is when the ban started; status and notice are what the popup showed. */
    public static void logUnbanAppeal(long banTime, String punishStatus, String notice) {
        Map<String, String> params = new HashMap<>();
        params.put("ban_time", String.valueOf(banTime));
        params.put("punish_status", punishStatus);
        params.put("notice", notice);

        AnalyticsTracker.getInstance().trackEvent("UNBAN_APPEAL", params);
        DataWarehouseTracker.getInstance().trackEvent("UNBAN_APPEAL", params);
        StatsUtil.logEventWithMap("UNBAN_APPEAL", params);
    }
}
