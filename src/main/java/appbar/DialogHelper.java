package appbar;

import cool.monkey.android.data.socket.PushMessage;
import cool.monkey.android.event.NotificationEvent;

/**
 * In-app bar item shown after a successful purchase.
 */
public class DialogHelper extends NotificationEvent {

    public DialogHelper() {
        super(LEVEL_NORMAL);
        setMsgType(PushMessage.INNER_PURCHASE_SUCCESS);
    }
}
