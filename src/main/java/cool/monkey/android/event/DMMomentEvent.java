package cool.monkey.android.event;

/**
 * Push type 32: a direct message replying to a moment, shown on the in-app bar with its image.
 */
public class DMMomentEvent extends NotificationEvent {

    public DMMomentEvent() {
        super(LEVEL_1);
    }
}
