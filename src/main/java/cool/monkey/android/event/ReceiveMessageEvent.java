package cool.monkey.android.event;

/**
 * Push type 34: a new chat message, shown on the in-app bar.
 */
public class ReceiveMessageEvent extends NotificationEvent {

    public ReceiveMessageEvent() {
        super(LEVEL_1);
    }
}
