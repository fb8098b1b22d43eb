package cool.monkey.android.event;

import org.greenrobot.eventbus.EventBus;

/**
 * Posted when a card liked from the who-likes-you detail became a match.
 */
public class WhoLikeYouLikeEvent {
    public WhoLikeYouLikeEvent() {

    }

    public static void post() {
        EventBus.getDefault().post(new WhoLikeYouLikeEvent());
    }
}
