/*
 * Announces a subscription outcome on the default EventBus; post creates each event because the
 * constructor is private.
 */
package cool.monkey.android.event;

import org.greenrobot.eventbus.EventBus;

public class SubscribedStateEvent {
    public boolean success;

    private SubscribedStateEvent(boolean success) {
        this.success = success;
    }

    public static void post(boolean success) {
        EventBus.getDefault().post(new SubscribedStateEvent(success));
    }

}
