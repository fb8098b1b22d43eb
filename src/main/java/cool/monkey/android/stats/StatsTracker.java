package cool.monkey.android.stats;

import analytics.AnalyticsTracker;

/**
 * Events of the profile card guide: shown for the current user's own card or for another user's,
 * and confirmed on the own card.
 */
public class StatsTracker {

    public static void trackOwnCardGuideShow() {
        AnalyticsTracker.getInstance().trackEvent("CARD_GUIDE_SHOW", "type", "mine");
    }

    public static void trackOtherCardGuideShow() {
        AnalyticsTracker.getInstance().trackEvent("CARD_GUIDE_SHOW", "type", "other");
    }

    public static void trackOwnCardGuideConfirm() {
        AnalyticsTracker.getInstance().trackEvent("CARD_GUIDE_CONFIRM", "type", "mine");
    }
}
