/*
 * Sends a target's uid and union uid, both longs, under target_uid and target_union_uid. Either
 * one left unset goes out as 0.
 */
package cool.monkey.android.data.request;

import com.google.gson.annotations.SerializedName;

public class TargetUidRequest extends BaseRequest {
    /**
     * long uid
     */
    @SerializedName("target_uid")
    private long targetUid;
    @SerializedName("target_union_uid")
    private long targetUnionUid;

    public void setTargetUid(long targetUid) {
        this.targetUid = targetUid;
    }

    public void setTargetUnionUid(long targetUnionUid) {
        this.targetUnionUid = targetUnionUid;
    }
}
