/*
 * Event wrapping one Conversation in a final public field; post sends it to the default EventBus
 * without checking the target for null.
 */
package cool.monkey.android.event;

import cool.monkey.android.data.im.Conversation;

import org.greenrobot.eventbus.EventBus;

public class ConversationAddEvent {
    public final Conversation target;

    public ConversationAddEvent(Conversation target) {
        this.target = target;
    }

    public static void post(Conversation target) {
        EventBus.getDefault().post(new ConversationAddEvent(target));
    }
}
