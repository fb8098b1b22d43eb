/*
 * Wraps a two-person pair application payload in an event and posts it on the default EventBus;
 * subscribers read it through getData.
 */
package cool.monkey.android.event;

import org.greenrobot.eventbus.EventBus;

public class VideoChatApplyJoinEvent {
    private TwoPPairApplyEvent data;

    public VideoChatApplyJoinEvent(TwoPPairApplyEvent data) {
        this.data = data;
    }

    public TwoPPairApplyEvent getData() {
        return data;
    }

    public static void post(TwoPPairApplyEvent data) {
        EventBus.getDefault().post(new VideoChatApplyJoinEvent(data));
    }
}
