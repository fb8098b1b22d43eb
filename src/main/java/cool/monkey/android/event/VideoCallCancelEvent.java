package cool.monkey.android.event;

/**
 * A video call was cancelled locally; chatId names the call, and an empty one means the current
 * call.
 */
public class VideoCallCancelEvent {

    private final String chatId;

    public VideoCallCancelEvent(String chatId) {
        this.chatId = chatId;
    }

    public String getChatId() {
        return chatId;
    }
}
