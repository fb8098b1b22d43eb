package appbar;

import cool.monkey.android.data.socket.PushMessage;
import cool.monkey.android.event.NotificationEvent;

/**
 * In-app bar item shown when a profile edit fails; its content is the reason.
 */
public class EditProfileFailEvent extends NotificationEvent {

    public EditProfileFailEvent() {
        super(LEVEL_NORMAL);
        setMsgType(PushMessage.INNER_EDIT_FAIL);
    }
}
