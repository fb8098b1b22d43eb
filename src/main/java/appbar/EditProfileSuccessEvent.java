package appbar;

import cool.monkey.android.data.socket.PushMessage;
import cool.monkey.android.event.NotificationEvent;

/**
 * In-app bar item shown once a profile edit is saved.
 */
public class EditProfileSuccessEvent extends NotificationEvent {

    public EditProfileSuccessEvent() {
        super(LEVEL_NORMAL);
        setMsgType(PushMessage.INNER_EDIT_SUCCESS);
    }
}
