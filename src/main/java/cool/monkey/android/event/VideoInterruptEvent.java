/*
 * Posts a marker event with no fields on the default EventBus; subscribers react to its type
 * alone.
 */
package cool.monkey.android.event;

import org.greenrobot.eventbus.EventBus;

public class VideoInterruptEvent {

    public static void post() {
        EventBus.getDefault().post(new VideoInterruptEvent());
    }
}
