package cool.monkey.android.stats;

import analytics.AnalyticsTracker;

/**
 * Events of the who-likes-you page: entering it (from where, with how many likes shown) and
 * going on to the cards tab from its empty state.
 */
public class StatsTracker3 {

    public static void trackEnter(String source, String likesNum) {
        AnalyticsTracker.getInstance().trackEvent("WHO_LIKES_YOU_ENTER", "source", source, "likes_num", likesNum);
    }

    public static void trackGoToCards() {
        AnalyticsTracker.getInstance().trackEvent("WHO_LIKES_YOU_GO_CARDS");
    }
}
