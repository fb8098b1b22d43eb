package cool.monkey.android.data.parameter;

/**
 * userId is package-private, so same-package code can read it without the getter.
 */
public class UserConversationParameter {
    @C1.c("user_id")
    long userId;

    @C1.c("conv_id")
    private String convId;

    public String getConvId() {
        return convId;
    }

    public long getUserId() {
        return userId;
    }
}
