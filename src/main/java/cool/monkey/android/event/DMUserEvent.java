package cool.monkey.android.event;

/**
 * Push type 30: a direct message from a user, shown on the in-app bar.
 */
public class DMUserEvent extends NotificationEvent {

    public DMUserEvent() {
        super(LEVEL_1);
    }
}
