/*
 * Announces a received DbMessage on the default EventBus, together with an optional Conversation
 * and a hasMore flag. Both static posts lead into the three-argument post, which builds the event
 * and attaches the conversation through the setter before posting.
 */
package cool.monkey.android.event;

import cool.monkey.android.data.db.DbMessage;
import cool.monkey.android.data.im.Conversation;

import org.greenrobot.eventbus.EventBus;

public class MessageReceivedEvent {
    private Conversation mConversation;
    private DbMessage mMessage;
    private boolean mHasMore;

    /**
     * Sets hasMore to false and leaves the conversation null.
     */
    public MessageReceivedEvent(DbMessage message) {
        this(message, false);
    }

    public MessageReceivedEvent(DbMessage message, boolean hasMore) {
        mMessage = message;
        mHasMore = hasMore;
    }

    /**
     * Passes a null conversation, so subscribers must handle getConversation returning null.
     */
    public static void post(DbMessage message, boolean hasMore) {
        post(null, message, hasMore);
    }

    public static void post(Conversation conversation, DbMessage message, boolean hasMore) {
        MessageReceivedEvent event = new MessageReceivedEvent(message, hasMore);
        // Must happen before post, because EventBus delivers the event as soon as it receives it.
        event.setConversation(conversation);
        EventBus.getDefault().post(event);
    }

    public Conversation getConversation() {
        return mConversation;
    }

    public DbMessage getMessage() {
        return mMessage;
    }

    public boolean hasMore() {
        return mHasMore;
    }

    public void setConversation(Conversation conversation) {
        mConversation = conversation;
    }

    public void setHasMore(boolean hasMore) {
        this.mHasMore = hasMore;
    }

    public void setMessage(DbMessage message) {
        this.mMessage = message;
    }

    @Override
    public String toString() {
        return "MessageReceivedEvent{" +
                "mMessage=" + mMessage +
                ", mHasMore=" + mHasMore +
                '}';
    }
}
