package cool.monkey.android.event;

import cool.monkey.android.data.socket.PushMessage;

/**
 * In-app bar item telling the user that a request waits for the other side to allow it; it shows
 * the user's avatar, the title and the content.
 */
public class WaitingAllowNotificationEvent extends NotificationEvent {

    private String title;

    public WaitingAllowNotificationEvent() {
        super(LEVEL_NORMAL);
        setMsgType(PushMessage.NOTIFY_WAITING_ALLOW);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
