package cool.monkey.android.event;

import org.greenrobot.eventbus.EventBus;

/**
 * Event with no fields; post hands a fresh instance to EventBus.getDefault().post.
 */
public class BanDialogShowEvent {
    public static void post() {
        EventBus.getDefault().post(new BanDialogShowEvent());
    }
}
