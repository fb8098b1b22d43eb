/*
 * Posts a UserProfile together with a sender int on the default EventBus; getters and setters
 * expose both.
 */
package cool.monkey.android.event;

import cool.monkey.android.data.UserProfile;

import org.greenrobot.eventbus.EventBus;

public class RelationChangedEvent {
    private UserProfile iUser;
    private int sender;

    public RelationChangedEvent(UserProfile iUser, int sender) {
        this.iUser = iUser;
        this.sender = sender;
    }

    public static void post(UserProfile iUser, int sender) {
        EventBus.getDefault().post(new RelationChangedEvent(iUser, sender));
    }
    public int getSender() {
        return sender;
    }

    public UserProfile getUser() {
        return iUser;
    }

    public void setSender(int sender) {
        this.sender = sender;
    }

    public void setUser(UserProfile iUser) {
        this.iUser = iUser;
    }

    /**
     * Prints only the user, so a logged event does not show its sender.
     */
    @Override
    public String toString() {
        return "RelationChangedEvent{" +
                "iUser=" + iUser +
                '}';
    }
}
