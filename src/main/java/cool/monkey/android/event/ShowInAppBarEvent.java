/*
 * Posts a single public int, num, on the default EventBus through the static post.
 */
package cool.monkey.android.event;

import org.greenrobot.eventbus.EventBus;

public class ShowInAppBarEvent {

    public int num;

    public ShowInAppBarEvent(int num) {
        this.num = num;
    }

    public static void post(int num) {
        EventBus.getDefault().post(new ShowInAppBarEvent(num));
    }
}
