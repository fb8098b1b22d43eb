package cool.monkey.android.stats;

import android.text.TextUtils;

import cool.monkey.android.data.IUser;
import cool.monkey.android.helper.DataWarehouseTracker;

import java.util.HashMap;
import java.util.Map;

/**
 * Events of the new-friend screen: where it was opened from, what the user did there and the
 * message sent from it.
 */
public class NewFriendStats {

    public static void trackSource(String source) {
        DataWarehouseTracker.getInstance().trackEvent("NEW_FRIEND_ENTER", "source", source);
    }

    /**
     * action is quick_reply (with the chosen reply), send_message or keep_swiping.
     */
    public static void track(String action, String quickReply, IUser user) {
        Map<String, String> data = new HashMap<>();
        data.put("action", action);
        if (!TextUtils.isEmpty(quickReply)) {
            data.put("quick_reply", quickReply);
        }
        if (user != null) {
            data.put("with_uid", String.valueOf(user.getUserId()));
        }
        DataWarehouseTracker.getInstance().trackEvent("NEW_FRIEND_ACTION", data);
    }

    public static void onMessageSent(IUser user) {
        DataWarehouseTracker.getInstance().trackEvent("NEW_FRIEND_MESSAGE_SENT", "with_uid",
                user == null ? "" : String.valueOf(user.getUserId()));
    }
}
