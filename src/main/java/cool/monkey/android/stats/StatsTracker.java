package cool.monkey.android.stats;

import analytics.AnalyticsTracker;
import cool.monkey.android.data.IUser;

import java.util.HashMap;
import java.util.Map;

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

    /**
     * A like, dislike or super like of a card: the action, whose card, its index and how it was
     * done (clickswipe, pageswipe).
     */
    public static void trackCardAction(String action, IUser user, int index, String way) {
        Map<String, String> event = new HashMap<>();
        event.put("action", action);
        event.put("user_id", String.valueOf(user.getUserId()));
        event.put("index", String.valueOf(index));
        event.put("way", way);
        AnalyticsTracker.getInstance().trackEvent("CARD_ACTION", event);
    }

    /**
     * The offline notice shown on the card page.
     */
    public static void logOfflineShown() {
        AnalyticsTracker.getInstance().trackEvent("CARD_OFFLINE_SHOW");
    }

    /**
     * The location guide shown on the card page.
     */
    public static void logLocationGuideShown() {
        AnalyticsTracker.getInstance().trackEvent("CARD_LOCATION_GUIDE_SHOW");
    }

    /**
     * A click on the card page: which button.
     */
    public static void logClick(String button) {
        AnalyticsTracker.getInstance().trackEvent("CARD_CLICK", "button", button);
    }

    /**
     * Cards ran out with too few left in the pool: how many remain.
     */
    public static void logCardsInsufficient(int remaining) {
        AnalyticsTracker.getInstance().trackEvent("CARD_INSUFFICIENT", "remaining", String.valueOf(remaining));
    }

    /**
     * All of today's cards were swiped.
     */
    public static void logCardsFinished() {
        AnalyticsTracker.getInstance().trackEvent("CARD_FINISHED");
    }

    /**
     * The answer to the location permission request: allow or refuse, and on which page.
     */
    public static void logLocationPermission(String result, String page) {
        AnalyticsTracker.getInstance().trackEvent("LOCATION_PERMISSION", "result", result, "page", page);
    }

    /**
     * The answer to the notification permission prompt: allow or refuse, and when it was shown.
     */
    public static void logNotificationPermission(String result, String source) {
        AnalyticsTracker.getInstance().trackEvent("NOTIFICATION_PERMISSION", "result", result, "source", source);
    }
}
