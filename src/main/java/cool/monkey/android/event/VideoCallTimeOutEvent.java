package cool.monkey.android.event;

/**
 * A video call with this chat id went unanswered.
 */
public class VideoCallTimeOutEvent {

    private final String chatId;

    public VideoCallTimeOutEvent(String chatId) {
        this.chatId = chatId;
    }

    public String getChatId() {
        return chatId;
    }
}
