/*
 * Reports a Monkey King card being shown or clicked, each with its source. Every event is sent in
 * turn to the analytics tracker, the data warehouse and StatsUtil.trackEventWithParam, which also
 * writes it to the local log.
 */
package cool.monkey.android.stats;

import analytics.AnalyticsTracker;

import cool.monkey.android.helper.DataWarehouseTracker;

/**
 * Events of the Monkey King operation cards shown in a text chat; source is the card's source.
 */
public class MonkeyKingStats {

    public static void logMonkeyKingCardShow(String source) {
        AnalyticsTracker.getInstance().trackEvent("MONKEYKING_CARD_SHOW", "source", source);
        DataWarehouseTracker.getInstance().trackEvent("MONKEYKING_CARD_SHOW", "source", source);
        StatsUtil.trackEventWithParam("MONKEYKING_CARD_SHOW", "source", source);
    }

    /**
     * Makes the same three calls as the show event, with only the event name changed.
     */
    public static void logMonkeyKingCardClick(String source) {
        AnalyticsTracker.getInstance().trackEvent("MONKEYKING_CARD_CLICK", "source", source);
        DataWarehouseTracker.getInstance().trackEvent("MONKEYKING_CARD_CLICK", "source", source);
        StatsUtil.trackEventWithParam("MONKEYKING_CARD_CLICK", "source", source);
    }
}
