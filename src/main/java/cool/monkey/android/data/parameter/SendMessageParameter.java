package cool.monkey.android.data.parameter;

/**
 * Read-only; pairs a conversation id with the sending user's id.
 */
public class SendMessageParameter {
    @C1.c("conv_id")
    private String convId;

    @C1.c("user_id")
    private long sendUserId;

    public String getConvId() {
        return convId;
    }

    public long getSendUserId() {
        return sendUserId;
    }
}
