package cool.monkey.android.event;

import org.greenrobot.eventbus.EventBus;

/**
 * A who-likes-you card at pos was swiped away in its detail page; the list drops the same index.
 */
public class WhoLikeYouCardDeleteEvent {

    private final int pos;

    public WhoLikeYouCardDeleteEvent(int pos) {
        this.pos = pos;
    }

    public int getPos() {
        return pos;
    }

    public static void post(int pos) {
        EventBus.getDefault().post(new WhoLikeYouCardDeleteEvent(pos));
    }
}
