package cool.monkey.android.event;

/**
 * Push type 28: someone liked a moment, shown on the in-app bar with its image.
 */
public class LikeMomentEvent extends NotificationEvent {

    public LikeMomentEvent() {
        super(LEVEL_2);
    }
}
