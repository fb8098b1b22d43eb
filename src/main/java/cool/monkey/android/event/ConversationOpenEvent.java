/*
 * Event wrapping the Conversation being opened; post sends it to the default EventBus only when
 * the target is non-null and otherwise does nothing.
 */
package cool.monkey.android.event;

import cool.monkey.android.data.im.Conversation;

import org.greenrobot.eventbus.EventBus;

public class ConversationOpenEvent {
    public final Conversation target;

    public ConversationOpenEvent(Conversation target) {
        this.target = target;
    }

    public static void post(Conversation target) {
        if (target != null) {
            EventBus.getDefault().post(new ConversationOpenEvent(target));
        }

    }
}
