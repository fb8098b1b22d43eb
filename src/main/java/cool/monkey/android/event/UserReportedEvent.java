/*
 * Final pair of user id and sender id, posted on the default EventBus; the first argument of post
 * becomes userId.
 */
package cool.monkey.android.event;

import org.greenrobot.eventbus.EventBus;

public class UserReportedEvent {
    public final int userId;
    public final int sender;

    public UserReportedEvent(int userId, int sender) {
        this.userId = userId;
        this.sender = sender;
    }

    public static void post(int user, int sender) {
        EventBus.getDefault().post(new UserReportedEvent(user, sender));
    }
}
