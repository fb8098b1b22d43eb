/*
 * Carries a report made up of a reason string, a channel name, a reported app type, a room id and
 * a source. The three constants are source strings that callers can pass. The constructors let a
 * caller set the reason alone, or the reason together with the source, up front.
 */
package cool.monkey.android.data.request;

import com.google.gson.annotations.SerializedName;

public class ReportRequest extends BaseRequest {

    public static final String MOMENT = "moment";
    public static final String PROFILE = "profile";
    public static final String RVC = "RVC";

    @SerializedName("reason")
    private String reason;

    @SerializedName("channel_name")
    private String channelName;

    /**
     * Defaults to 0 and is always serialized, because an int cannot be null.
     */
    @SerializedName("reported_app_type")
    private int reportedAppType;

    @SerializedName("room_id")
    private String roomId;

    /**
     * This field has no SerializedName, so Gson writes it under its Java name, source.
     */
    private String source;

    public ReportRequest() {
    }

    /**
     * Leaves source null, so Gson omits it under its default settings.
     */
    public ReportRequest(String reason) {
        this.reason = reason;
    }

    public ReportRequest(String reason, String source) {
        this.reason = reason;
        this.source = source;
    }

    public String getChannelName() {
        return channelName;
    }

    public String getReason() {
        return reason;
    }

    public String getSource() {
        return source;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setReportedAppType(int reportedAppType) {
        this.reportedAppType = reportedAppType;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
