/*
 * Normal-level notification whose constructor fixes message type 63 and adds nothing else.
 */
package cool.monkey.android.event;

public class InnerCommonNotificationEvent extends NotificationEvent {
    public InnerCommonNotificationEvent() {
        super(0);
        setMsgType(0x3f); // 63
    }
}
