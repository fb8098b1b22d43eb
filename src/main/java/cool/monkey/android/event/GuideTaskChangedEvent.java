/*
 * The static post sends a new instance with no fields on the default EventBus.
 */
package cool.monkey.android.event;

import org.greenrobot.eventbus.EventBus;

public class GuideTaskChangedEvent {

    public static void post() {
        EventBus.getDefault().post(new GuideTaskChangedEvent());
    }
}
