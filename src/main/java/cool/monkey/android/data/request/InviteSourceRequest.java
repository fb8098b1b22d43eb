/*
 * Request body naming an invited user by union uid plus a numeric source, written by Gson as
 * invited_union_uid and source; unset fields go out as 0.
 */
package cool.monkey.android.data.request;

import com.google.gson.annotations.SerializedName;

public class InviteSourceRequest {
    @SerializedName("invited_union_uid")
    private long invitedUnionUid;
    @SerializedName("source")
    private int source;

    public void setInvitedUnionUid(long invitedUnionUid) {
        this.invitedUnionUid = invitedUnionUid;
    }

    public void setSource(int source) {
        this.source = source;
    }
}
