/*
 * Event for deleting a conversation, naming it by a user id, a Conversation, or both, together
 * with a sender int. The Conversation-only constructor stores user id 0, and the userId-only post
 * stores a null target.
 */
package cool.monkey.android.event;

import cool.monkey.android.data.im.Conversation;

import org.greenrobot.eventbus.EventBus;

public class ConversationDeleteEvent {
    private int mUserId;
    public final Conversation target;

    public final int sender;

    /**
     * A positive stored id wins, then the target's chat user id, then 0. post(5, s) gives 5,
     * post(conv, s) gives conv.getChatUserId(), and post(0, s) gives 0 because the target is null.
     */
    public int getUserId() {
        if (mUserId > 0) {
            return mUserId;
        }

        if (target != null) {
            return target.getChatUserId();
        }
        return 0;
    }

    public ConversationDeleteEvent(Conversation target, int sender) {
        this(0, target, sender);
    }

    public ConversationDeleteEvent(int userId, Conversation target, int sender) {
        this.mUserId = userId;
        this.target = target;
        this.sender = sender;
    }

    public static void post(Conversation target, int sender) {
        EventBus.getDefault().post(new ConversationDeleteEvent(target, sender));
    }

    public static void post(int userId, int sender) {
        EventBus.getDefault().post(new ConversationDeleteEvent(userId, null, sender));
    }
}
