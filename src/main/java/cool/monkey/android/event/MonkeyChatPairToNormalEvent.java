package cool.monkey.android.event;

/**
 * Push telling that a monkey-chat pair has become a normal conversation.
 */
public class MonkeyChatPairToNormalEvent extends BaseMCEvent {
    public MonkeyChatPairToNormalEvent() {
        super(0);
    }
}
