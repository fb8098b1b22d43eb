/*
 * Records the outcome of one match as a Gson body. It covers the match id and length in seconds,
 * the type, whether the match connected, the peer app type, the matched ids and items, the stop
 * reason, a report flag, face and voice flags and a network quality value. Callers start either
 * with the no-arg constructor and setters, or with the three-argument constructor for id, seconds
 * and type, and then fill in the rest. The nested MatchedItem pairs a uid with an app id for each
 * entry of matched_items.
 */
package cool.monkey.android.data.request;

import com.google.gson.annotations.SerializedName;

import java.util.Arrays;
import java.util.List;

public class MatchRecordRequest {
    @SerializedName("match_id")
    private String matchId;
    /**
     * Boxed as a Long, so leaving it null drops match_second from the JSON instead of sending 0.
     */
    @SerializedName("match_second")
    private Long matchSecond;
    @SerializedName("type")
    private int type;
    @SerializedName("connected")
    private boolean connected;
    @SerializedName("match_app_type")
    private int matchAppType;
    /**
     * The setter stores the caller's array by reference, so any later edits to that array show up
     * in this request.
     */
    @SerializedName("matched_ids")
    private int[] matchedIds;
    @SerializedName("stop_reason")
    private String stopReason;
    @SerializedName("was_reported")
    private boolean wasReported;
    /**
     * Serialized under has_face. The accessors isHsaFace and setHsaFace use the field's own
     * spelling.
     */
    @SerializedName("has_face")
    private boolean hsaFace;
    @SerializedName("has_voice")
    private boolean hsaVoice;
    @SerializedName("net_quality")
    private int netQuality;

    /**
     * Under Gson defaults a null list is omitted. Each MatchedItem becomes an object with uid and
     * app_id keys.
     */
    @SerializedName("matched_items")
    private List<MatchedItem> matchedItems;

    public MatchRecordRequest() {
    }

    public int getMatchAppType() {
        return matchAppType;
    }

    public String getMatchId() {
        return matchId;
    }

    public Long getMatchSecond() {
        return matchSecond;
    }

    public int[] getMatchedIds() {
        return matchedIds;
    }

    public List<MatchedItem> getMatchedItems() {
        return matchedItems;
    }

    public int getNetQuality() {
        return netQuality;
    }

    public String getStopReason() {
        return stopReason;
    }

    public int getType() {
        return type;
    }

    public boolean isConnected() {
        return connected;
    }

    public boolean isHsaFace() {
        return hsaFace;
    }

    public boolean isHsaVoice() {
        return hsaVoice;
    }

    public boolean isWasReported() {
        return wasReported;
    }

    public void setConnected(boolean connected) {
        this.connected = connected;
    }

    public void setHsaFace(boolean hsaFace) {
        this.hsaFace = hsaFace;
    }

    public void setHsaVoice(boolean hsaVoice) {
        this.hsaVoice = hsaVoice;
    }

    public void setMatchAppType(int matchAppType) {
        this.matchAppType = matchAppType;
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    public void setMatchSecond(Long matchSecond) {
        this.matchSecond = matchSecond;
    }

    public void setMatchedIds(int[] matchedIds) {
        this.matchedIds = matchedIds;
    }

    public void setMatchedItems(List<MatchedItem> matchedItems) {
        this.matchedItems = matchedItems;
    }

    public void setNetQuality(int netQuality) {
        this.netQuality = netQuality;
    }

    public void setStopReason(String stopReason) {
        this.stopReason = stopReason;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setWasReported(boolean wasReported) {
        this.wasReported = wasReported;
    }

    @Override
    public String toString() {
        // Covers the fields from matchId through netQuality. It prints matchedIds through
        // Arrays.toString, so the log shows the elements rather than an array identity.
        return "MatchRecordRequest{" +
                "matchId='" + matchId + '\'' +
                ", matchSecond=" + matchSecond +
                ", type=" + type +
                ", connected=" + connected +
                ", matchAppType=" + matchAppType +
                ", matchedIds=" + Arrays.toString(matchedIds) +
                ", stopReason='" + stopReason + '\'' +
                ", wasReported=" + wasReported +
                ", hsaFace=" + hsaFace +
                ", hsaVoice=" + hsaVoice +
                ", netQuality=" + netQuality +
                '}';
    }

    /**
     * Sets only the id, seconds and type. Every other field keeps its default (false, 0 or null)
     * until its setter is called.
     */
    public MatchRecordRequest(String matchId, Long matchSecond, int type) {
        this.matchId = matchId;
        this.matchSecond = matchSecond;
        this.type = type;
    }

    /**
     * Describes one matched party by an integer uid and an app id, serialized as uid and app_id.
     */
    public static class MatchedItem {
        @SerializedName("uid")
        private int uid;
        @SerializedName("app_id")
        private int appId;

        public int getAppId() {
            return appId;
        }

        public int getUid() {
            return uid;
        }

        public void setAppId(int appId) {
            this.appId = appId;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }
    }
}
