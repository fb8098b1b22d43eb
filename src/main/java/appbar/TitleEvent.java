package appbar;

import cool.monkey.android.data.socket.PushMessage;
import cool.monkey.android.event.NotificationEvent;

/**
 * In-app bar item with a single line of text, its content.
 */
public class TitleEvent extends NotificationEvent {

    public TitleEvent() {
        super(LEVEL_NORMAL);
        setMsgType(PushMessage.INNER_SIMPLE_TITLE_BAR);
    }
}
