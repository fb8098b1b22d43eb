package appbar;

import cool.monkey.android.data.socket.PushMessage;
import cool.monkey.android.event.NotificationEvent;

/**
 * In-app bar item shown when the profile has been updated; it uses the edit-success item.
 */
public class ProfileUpdateEvent extends NotificationEvent {

    public ProfileUpdateEvent() {
        super(LEVEL_NORMAL);
        setMsgType(PushMessage.INNER_EDIT_SUCCESS);
    }
}
