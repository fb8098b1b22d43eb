package cool.monkey.android.mvp.monkeychat;

/**
 * The text-chat match the server made: the conversation to open and the matched user.
 */
public class MatchedUserEvent {

    public final String conversationId;
    public final int userId;

    public MatchedUserEvent(String conversationId, int userId) {
        this.conversationId = conversationId;
        this.userId = userId;
    }
}
