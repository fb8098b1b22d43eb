/*
 * Request body for inviting a user by union uid with a quick_pair flag; both are primitives, so
 * Gson always writes them, as 0 and false when unset.
 */
package cool.monkey.android.data.request;

import com.google.gson.annotations.SerializedName;

public class QuickPairInviteRequest {
    @SerializedName("invited_union_uid")
    private long invitedUnionUid;
    @SerializedName("quick_pair")
    private boolean quickPair;

    public void setInvitedUnionUid(long invitedUnionUid) {
        this.invitedUnionUid = invitedUnionUid;
    }

    public void setQuickPair(boolean quickPair) {
        this.quickPair = quickPair;
    }
}
