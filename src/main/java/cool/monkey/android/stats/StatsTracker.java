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

    /**
     * Super likes gained on the super-like page: how many and from what (gems, growth, banana).
     */
    public static void trackSuperLikeGain(String count, String source) {
        AnalyticsTracker.getInstance().trackEvent("SUPERLIKE_GAIN", "count", count, "source", source);
    }

    /**
     * A super-like share to an app (facebook, snapchat); result is success, cancel, failed or null.
     */
    public static void trackSuperLikeShare(String app, String result) {
        AnalyticsTracker.getInstance().trackEvent("SUPERLIKE_SHARE", "app", app, "result", result);
    }
}
