/*
 * Posts a single boolean, showView, on the default EventBus; the static post wraps it in a new
 * event.
 */
package cool.monkey.android.event;

import org.greenrobot.eventbus.EventBus;

public class FollowFeedEvent {
    boolean showView;

    public FollowFeedEvent(boolean showView) {
        this.showView = showView;
    }

    public static void post(boolean showView) {
        EventBus.getDefault().post(new FollowFeedEvent(showView));
    }

    public boolean isShowView() {
        return showView;
    }
}
