/*
 * A notification event fixed to constructor argument zero and message type 200.
 */
package cool.monkey.android.event;

public class SquadCommonNotificationEvent extends NotificationEvent {

    public SquadCommonNotificationEvent() {
        super(0);
        setMsgType(200);
    }
}
