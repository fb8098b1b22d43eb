package cool.monkey.android.stats;

import analytics.AnalyticsTracker;
import cool.monkey.android.helper.DataWarehouseTracker;

/**
 * Events of the story posts the contact-invite page starts; each goes to the analytics tracker and
 * the data warehouse under the same name.
 */
public class StoryPostStats {

    /**
     * The invite page opened with contacts access, so its story posts are scheduled.
     */
    public static void scheduleStoryPosts() {
        AnalyticsTracker.getInstance().trackEvent("STORY_POSTS_SCHEDULE");
        DataWarehouseTracker.getInstance().trackEvent("STORY_POSTS_SCHEDULE");
    }
}
