/*
 * Describes a report made in a room: an app id, an integer reason and scene, a room id, target ids
 * and team data. All of these are set through setters and written by Gson.
 */
package cool.monkey.android.data.request;

import com.google.gson.annotations.SerializedName;

public class RoomReportRequest extends BaseRequest {
    @SerializedName("app_id")
    private String appId;
    /**
     * The reason is an integer code here, whereas ReportRequest keeps its reason as a string.
     */
    @SerializedName("reason")
    private int reason;
    @SerializedName("room_id")
    private String roomId;
    @SerializedName("scene")
    private int scene;
    /**
     * The target ids are strings here, so they are sent as JSON strings rather than numbers.
     */
    @SerializedName("target_uid")
    private String targetUid;
    @SerializedName("target_union_uid")
    private String targetUnionUid;

    @SerializedName("team_id")
    private String teamId;
    /**
     * Held as one String rather than a list, so Gson sends it as a single JSON string.
     */
    @SerializedName("team_union_uids")
    private String teamUnionUids;

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setReason(int reason) {
        this.reason = reason;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setScene(int scene) {
        this.scene = scene;
    }

    public void setTargetUid(String targetUid) {
        this.targetUid = targetUid;
    }

    public void setTargetUnionUid(String targetUnionUid) {
        this.targetUnionUid = targetUnionUid;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public void setTeamUnionUids(String teamUnionUids) {
        this.teamUnionUids = teamUnionUids;
    }

}
