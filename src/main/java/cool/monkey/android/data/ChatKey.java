package cool.monkey.android.data;

public class ChatKey {
    @C1.c("fromId")
    private String fromId;

    @C1.c("toId")
    private String toId;

    @C1.c("chatId")
    private String chatId;

    /**
     * The ids are kept as decimal strings, so 42 becomes "42".
     */
    public ChatKey(long fromId, long toId, String chatId) {
        this.fromId = String.valueOf(fromId);
        this.toId = String.valueOf(toId);
        this.chatId = chatId;
    }
}
