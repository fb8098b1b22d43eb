package cool.monkey.android.event;

/**
 * Posted when a push says that a user accepted the current user's friend request.
 */
public class AcceptFriendRequestEvent {
    private final int senderId;

    public AcceptFriendRequestEvent(int senderId) {
        this.senderId = senderId;
    }

    public int getSenderId() {
        return senderId;
    }
}
