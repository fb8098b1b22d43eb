package cool.monkey.android.event;

/**
 * Push type 31: a direct message from a recent match, shown on the in-app bar.
 */
public class DMRecentMatchEvent extends NotificationEvent {

    public DMRecentMatchEvent() {
        super(LEVEL_1);
    }
}
