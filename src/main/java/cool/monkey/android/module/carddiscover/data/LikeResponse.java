/*
 * Reply to a swipe like; Gson reads targetStatus from the "target_status" key.
 */
package cool.monkey.android.module.carddiscover.data;

import com.google.gson.annotations.SerializedName;

public class LikeResponse {

    @SerializedName("target_status")
    private int targetStatus;

    public int getTargetStatus() {
        return targetStatus;
    }
}
