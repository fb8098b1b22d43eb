package cool.monkey.android.data.request;

/**
 * Write-only request; quickPair is false unless set.
 */
public class QuickPairInviteRequest {
    @C1.c("invited_union_uid")
    private long invitedUnionUid;
    @C1.c("quick_pair")
    private boolean quickPair;

    public void setInvitedUnionUid(long invitedUnionUid) {
        this.invitedUnionUid = invitedUnionUid;
    }

    public void setQuickPair(boolean quickPair) {
        this.quickPair = quickPair;
    }
}
