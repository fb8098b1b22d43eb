package cool.monkey.android.event;

import org.greenrobot.eventbus.EventBus;

/**
 * Posted when the story editor starts posting a story; index is the slot the story was made for.
 */
public class StartShotVideoUpEvent {
    public final int index;

    public StartShotVideoUpEvent(int index) {
        this.index = index;
    }

    public static void post(int index) {
        EventBus.getDefault().post(new StartShotVideoUpEvent(index));
    }
}
