/*
 * Event for a changed Conversation. post ignores a null target; otherwise it logs the
 * conversation's unread count at debug level and posts the event to the default EventBus.
 */
package cool.monkey.android.event;

import cool.monkey.android.data.im.Conversation;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import org.greenrobot.eventbus.EventBus;

public class ConversationChangedEvent {
    public final Conversation target;

    public ConversationChangedEvent(Conversation target) {
        this.target = target;
    }

    public static void post(Conversation target) {
        Logger logger = LoggerFactory.getLogger(ConversationChangedEvent.class);
        // With a null target nothing is logged or posted, so this helper never delivers an event
        // with a null target.
        if (target != null) {
            logger.debug("event {}", target.getUnreadCount());
            EventBus.getDefault().post(new ConversationChangedEvent(target));
        }
    }
}
