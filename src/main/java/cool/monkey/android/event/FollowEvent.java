package cool.monkey.android.event;

/**
 * A follow relation changed (push type 29 on the in-app bar). senderHash is the hash code of the
 * view that caused the change, so that view can ignore its own event.
 */
public class FollowEvent extends NotificationEvent {

    private int senderHash;

    public FollowEvent() {
        super(LEVEL_2);
    }

    public int getSenderHash() {
        return senderHash;
    }

    public void setSenderHash(int senderHash) {
        this.senderHash = senderHash;
    }
}
