/*
 * Wraps a two-person pair acceptance payload in an event and posts it on the default EventBus;
 * subscribers read the payload through getData.
 */
package cool.monkey.android.event;

import org.greenrobot.eventbus.EventBus;

public class VideoChatAcceptEvent {
    private TwoPPairAcceptedNewEvent data;

    public VideoChatAcceptEvent(TwoPPairAcceptedNewEvent data) {
        this.data = data;
    }

    public TwoPPairAcceptedNewEvent getData() {
        return data;
    }

    public static void post(TwoPPairAcceptedNewEvent data) {
        EventBus.getDefault().post(new VideoChatAcceptEvent(data));
    }
}
