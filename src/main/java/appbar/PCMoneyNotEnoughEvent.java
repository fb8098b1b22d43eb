package appbar;

import cool.monkey.android.data.socket.PushMessage;
import cool.monkey.android.event.NotificationEvent;

/**
 * In-app bar item that counts down while the paid chat balance runs out.
 */
public class PCMoneyNotEnoughEvent extends NotificationEvent {

    public PCMoneyNotEnoughEvent() {
        super(LEVEL_NORMAL);
        setMsgType(PushMessage.INNER_PC_MONEY_NOT_ENOUGH_BAR);
    }
}
