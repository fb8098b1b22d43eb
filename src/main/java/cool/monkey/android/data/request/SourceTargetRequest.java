/*
 * Passes a target id, an app type and a source string to Gson. Source can be set but has no
 * getter, unlike the two int fields.
 */
package cool.monkey.android.data.request;

import com.google.gson.annotations.SerializedName;

public class SourceTargetRequest extends BaseRequest {
    @SerializedName("app_type")
    private int appType;
    @SerializedName("source")
    private String source;
    /**
     * Written as target_id, the same key RoomJoinRequest uses.
     */
    @SerializedName("target_id")
    private int targetId;

    public int getAppType() {
        return appType;
    }

    public int getTargetId() {
        return targetId;
    }

    public void setAppType(int appType) {
        this.appType = appType;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setTargetId(int targetId) {
        this.targetId = targetId;
    }
}
