package cool.monkey.android.stats;

import analytics.AnalyticsTracker;

import cool.monkey.android.data.IUser;

/**
 * Reporters for pairing events of a match.
 */
public class MatchStatsReporter {

    /**
     * UNPAIR: the user unpaired from a match; has_chat tells whether they had sent a message in
     * the conversation.
     */
    public static void trackUnpair(IUser user, boolean hasChat) {
        String chat = String.valueOf(hasChat);
        AnalyticsTracker.getInstance().trackEvent("UNPAIR", "has_chat", chat);
        StatsUtil.trackEventWithParam("UNPAIR", "has_chat", chat);
    }
}
