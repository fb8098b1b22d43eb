package cool.monkey.android.helper;

/**
 * Holds the number of unread notifications shown on the friends tab's notification spot. Opening
 * the notifications resets it to 0.
 */
public class UnreadManager {

    private static final UnreadManager INSTANCE = new UnreadManager();

    private volatile int unreadCount;

    public static UnreadManager getInstance() {
        return INSTANCE;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }
}
