/*
 * A NotificationEvent built with no arguments that passes 0 to the parent constructor.
 */
package cool.monkey.android.data.response;

import cool.monkey.android.event.NotificationEvent;

public class DefaultNotificationEvent extends NotificationEvent {
    public DefaultNotificationEvent() {
        super(0);
    }
}
