package cool.monkey.android.mvp.video.model;

/**
 * One line of the in-call text chat: who sent it, what it says, and its type ("typing" marks the
 * other side's typing indicator).
 */
public class ChatMessage {

    private int senderId;
    private String content;
    private String type;

    public int getSenderId() {
        return senderId;
    }

    public String getContent() {
        return content;
    }

    public String getType() {
        return type;
    }
}
