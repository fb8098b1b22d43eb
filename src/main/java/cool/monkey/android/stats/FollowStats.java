package cool.monkey.android.stats;

import cool.monkey.android.helper.DataWarehouseTracker;

import java.util.HashMap;
import java.util.Map;

/**
 * Follow events of the follow lists, search and notification screens.
 */
public class FollowStats {

    /**
     * A follow (follow true) or unfollow sent from source. momentId is the story it came from, -1
     * when none; targetId the followed list's owner or the followed user, -1 when none.
     */
    public static void trackFollow(boolean follow, String source, long momentId, long targetId) {
        Map<String, String> data = new HashMap<>();
        data.put("source", source);
        data.put("moment_id", String.valueOf(momentId));
        data.put("with_uid", String.valueOf(targetId));
        DataWarehouseTracker.getInstance().trackEvent(follow ? "FOLLOW" : "UNFOLLOW", data);
    }

    /**
     * The chat button of a mutual follow was tapped.
     */
    public static void trackMutualFollowChat(String userId, String withUserId) {
        Map<String, String> data = new HashMap<>();
        data.put("uid", userId);
        data.put("with_uid", withUserId);
        DataWarehouseTracker.getInstance().trackEvent("MUTUAL_FOLLOW_CHAT_CLICK", data);
    }
}
