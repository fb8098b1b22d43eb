/*
 * Event carrying a list of loaded conversations and an Open flag; post wraps both and sends the
 * event to the default EventBus. The list reference is stored as passed, so later changes by the
 * poster are visible through getList.
 */
package cool.monkey.android.event;

import cool.monkey.android.data.im.Conversation;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ConversationLoadedEvent {
    public final boolean Open;

    private List<Conversation> mList;

    public ConversationLoadedEvent(boolean open, List<Conversation> list) {
        Open = open;
        mList = list;
    }

    public static void post(boolean open, List<Conversation> list) {
        EventBus.getDefault().post(new ConversationLoadedEvent(open, list));
    }

    public List<Conversation> getList() {
        return mList;
    }
}
