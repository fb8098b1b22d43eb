/*
 * Announces a batch of stories appended for a given sync type, together with the page marker that
 * produced it; post wraps these values and sends them on the default EventBus.
 */
package cool.monkey.android.event;

import cool.monkey.android.data.story.IStory;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MomentAppendedEvent extends MomentSyncEvent {

    public final List<IStory> list;
    public final String pageNumber;

    public MomentAppendedEvent(int type, List<IStory> list, String pageNumber) {
        super(type);
        this.list = list;
        this.pageNumber = pageNumber;
    }

    public static void post(int type, List<IStory> list, String pageNumber) {
        EventBus.getDefault().post(new MomentAppendedEvent(type, list, pageNumber));
    }
}
