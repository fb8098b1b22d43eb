/*
 * Body for a swipe like. The sender's union uid is read from CurrentUserManager when the object is
 * constructed, not when it is sent.
 */
package cool.monkey.android.module.carddiscover.data;

import com.google.gson.annotations.SerializedName;

import cool.monkey.android.helper.CurrentUserManager;

public class SwipeLikeRequest {
    @SerializedName("union_uid")
    private long unionUid = CurrentUserManager.getInstance().getUnionUid();
    @SerializedName("target_id")
    private long targetUid;

    public void setTargetUid(long targetUid) {
        this.targetUid = targetUid;
    }

}
