/*
 * Holds a target uid, a union id, a scene and an app type for a Gson request. Each getter returns
 * the value its setter stored.
 */
package cool.monkey.android.data.request;

import com.google.gson.annotations.SerializedName;

public class SceneTargetRequest {
    @SerializedName("target_uid")
    private long targetUid;
    /**
     * The field unionId is written under union_uid, not under target_union_uid as in several other
     * bodies.
     */
    @SerializedName("union_uid")
    private long unionId;
    /**
     * An int code; 0 is sent when setScene is never called.
     */
    @SerializedName("scene")
    private int scene;
    @SerializedName("app_type")
    private int appType;

    public int getAppType() {
        return appType;
    }

    public int getScene() {
        return scene;
    }

    public long getTargetUid() {
        return targetUid;
    }

    public long getUnionId() {
        return unionId;
    }

    public void setAppType(int appType) {
        this.appType = appType;
    }

    public void setScene(int scene) {
        this.scene = scene;
    }

    public void setTargetUid(long targetUid) {
        this.targetUid = targetUid;
    }

    public void setUnionId(long unionId) {
        this.unionId = unionId;
    }
}
