/*
 * Event carrying either one updated Conversation or a list of them, sent through the default
 * EventBus. The list form of post copies a non-empty list into a new ArrayList, so later changes
 * by the caller do not reach subscribers. A null or empty list is posted as an event with neither
 * field set.
 */
package cool.monkey.android.event;

import cool.monkey.android.data.im.Conversation;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ConversationUpdatedEvent {
    private List<Conversation> mUpdates;
    private Conversation mUpdate;

    public ConversationUpdatedEvent() {
    }

    public ConversationUpdatedEvent(Conversation update) {
        mUpdate = update;
    }

    public ConversationUpdatedEvent(List<Conversation> updates) {
        mUpdates = updates;
    }

    public Conversation getOnlyUpdate() {
        return mUpdate;
    }

    public List<Conversation> getUpdates() {
        return mUpdates;
    }

    /**
     * Posts even when update is null, in which case getOnlyUpdate returns null and hasMore is
     * false.
     */
    public static void post(Conversation update) {
        EventBus.getDefault().post(new ConversationUpdatedEvent(update));
    }

    public static void post(List<Conversation> updates) {
        if (updates == null || updates.isEmpty()) {
            EventBus.getDefault().post(new ConversationUpdatedEvent());
        } else {
            EventBus.getDefault().post(new ConversationUpdatedEvent(new ArrayList<>(updates)));
        }
    }

    /**
     * False for the single-conversation form and the empty form; true only when the event carries
     * a non-empty list.
     */
    public boolean hasMore() {
        return mUpdates != null && !mUpdates.isEmpty();
    }
}
