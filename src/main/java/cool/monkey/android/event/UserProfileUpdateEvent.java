/*
 * Payload-free signal posted on the default EventBus via its static post.
 */
package cool.monkey.android.event;

import org.greenrobot.eventbus.EventBus;

public class UserProfileUpdateEvent {
    public static void post() {
        EventBus.getDefault().post(new UserProfileUpdateEvent());
    }
}
