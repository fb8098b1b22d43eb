package cool.monkey.android.data.parameter;

/**
 * Read-only; names the removed conversation and the unmatched user.
 */
public class UnmatchParameter {
    @C1.c("conv_unmatched_id")
    private String removeConvId;

    @C1.c("user_unmatched_id")
    private long unmatchedUserId;

    public String getRemoveConvId() {
        return removeConvId;
    }

    public long getUnmatchedUserId() {
        return unmatchedUserId;
    }
}
