/*
 * A data-free signal: post sends a fresh instance on the default EventBus on every call.
 */
package cool.monkey.android.event;

import org.greenrobot.eventbus.EventBus;

public class WhoLikeYouCardDisLikeEvent {
    public WhoLikeYouCardDisLikeEvent() {

    }
    public static void post() {
        EventBus.getDefault().post(new WhoLikeYouCardDisLikeEvent());
    }
}
