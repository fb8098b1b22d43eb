/*
 * Wraps one user name in a new event and posts it on the default EventBus; the name is stored as
 * given, even if it is null.
 */
package cool.monkey.android.event;

import org.greenrobot.eventbus.EventBus;

public class InvitedLeaveRoomEvent {
    String userName;

    public InvitedLeaveRoomEvent(String userName) {
        this.userName = userName;
    }

    public static void post(String userName) {
        EventBus.getDefault().post(new InvitedLeaveRoomEvent(userName));
    }

    public String getUserName() {
        return userName;
    }
}
