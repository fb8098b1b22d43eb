/*
 * Broadcasts a subscription state over the default EventBus.
 */
package cool.monkey.android.event;

import org.greenrobot.eventbus.EventBus;

public class SubscribedEvent {
    boolean isSubscribed;

    public SubscribedEvent(boolean isSubscribed) {
        this.isSubscribed = isSubscribed;
    }

    /**
     * The no-argument form always posts true; use post(boolean) to announce a false state.
     */
    public static void post() {
        EventBus.getDefault().post(new SubscribedEvent(true));
    }

    public boolean isSubscribed() {
        return isSubscribed;
    }

    public static void post(boolean isScribed) {
        SubscribedEvent event = new SubscribedEvent(isScribed);
        EventBus.getDefault().post(event);
    }
}
