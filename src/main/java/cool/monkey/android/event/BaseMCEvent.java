package cool.monkey.android.event;

/**
 * Base of the monkey-chat pair and expire notifications.
 */
public class BaseMCEvent extends NotificationEvent {

    public BaseMCEvent(int level) {
        super(level);
    }
}
