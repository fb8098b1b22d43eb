package appbar;

import cool.monkey.android.data.socket.PushMessage;
import cool.monkey.android.event.NotificationEvent;

/**
 * In-app bar item shown after a failed purchase; its content is the reason.
 */
public class LoadingDialog extends NotificationEvent {

    public LoadingDialog() {
        super(LEVEL_NORMAL);
        setMsgType(PushMessage.INNER_PURCHASE_FAIL);
    }
}
