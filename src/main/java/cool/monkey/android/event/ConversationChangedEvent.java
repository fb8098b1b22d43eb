package cool.monkey.android.event;

import cool.monkey.android.data.im.Conversation;

import logging.Logger2;
import logging.LoggerFactory;

import org.greenrobot.eventbus.EventBus;

public class ConversationChangedEvent {
    public final Conversation target;

    public ConversationChangedEvent(Conversation target) {
        this.target = target;
    }

    /**
     * A null target posts and logs nothing. Otherwise the unread count is logged before the event
     * goes out.
     */
    public static void post(Conversation target) {
        Logger2 logger = LoggerFactory.getLogger(ConversationChangedEvent.class);
        if (target != null) {
            logger.log("event {}", target.getUnreadCount());
            EventBus.getDefault().post(new ConversationChangedEvent(target));
        }
    }
}
