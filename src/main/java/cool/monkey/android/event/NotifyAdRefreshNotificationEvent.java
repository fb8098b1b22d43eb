/*
 * Normal-level notification whose constructor sets message type 0x00ec.
 */
package cool.monkey.android.event;

public class NotifyAdRefreshNotificationEvent extends NotificationEvent {
    public NotifyAdRefreshNotificationEvent() {
        super(0);
        setMsgType(0x00ec);
    }
}
