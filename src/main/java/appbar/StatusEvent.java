package appbar;

import androidx.annotation.DrawableRes;

import cool.monkey.android.data.socket.PushMessage;
import cool.monkey.android.event.NotificationEvent;

/**
 * In-app bar item with an icon and a line of text, its content; a "[gem]" token in the text is
 * drawn as the gem icon.
 */
public class StatusEvent extends NotificationEvent {

    @DrawableRes
    private int iconRes;

    public StatusEvent() {
        super(LEVEL_NORMAL);
        setMsgType(PushMessage.INNER_SIMPLE_BAR);
    }

    public int getIconRes() {
        return iconRes;
    }

    public void setIconRes(@DrawableRes int iconRes) {
        this.iconRes = iconRes;
    }
}
