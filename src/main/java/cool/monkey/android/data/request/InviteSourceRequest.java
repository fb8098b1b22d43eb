package cool.monkey.android.data.request;

/**
 * Write-only request; unset fields stay at 0.
 */
public class InviteSourceRequest {
    @C1.c("invited_union_uid")
    private long invitedUnionUid;
    @C1.c("source")
    private int source;

    public void setInvitedUnionUid(long invitedUnionUid) {
        this.invitedUnionUid = invitedUnionUid;
    }

    public void setSource(int source) {
        this.source = source;
    }
}
