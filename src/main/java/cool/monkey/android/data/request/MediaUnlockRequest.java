/*
 * Identifies one media item to unlock by target uid, union uid, media id and media type, for Gson
 * to send. The fields are package-private but are still serialized.
 */
package cool.monkey.android.data.request;

import com.google.gson.annotations.SerializedName;

public class MediaUnlockRequest extends BaseRequest {

    /**
     * long target_uid
     */
    @SerializedName("target_uid")
    long uid;

    /**
     * long union_uid
     */
    @SerializedName("union_uid")
    long unionUid;

    /**
     * String media_id
     */
    @SerializedName("media_id")
    String mid;

    /**
     * An integer code that defaults to 0 when it is never set.
     */
    @SerializedName("media_type")
    int mediaType;


    public int getMediaType() {
        return mediaType;
    }

    public String getMid() {
        return mid;
    }

    public long getUid() {
        return uid;
    }

    public long getUnionUid() {
        return unionUid;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public void setUnionUid(long unionUid) {
        this.unionUid = unionUid;
    }

    @Override
    public String toString() {
        // Includes only uid and mid and leaves out unionUid and mediaType, so log lines show just
        // the target and the media id.
        return "SecretMediaUnlockRequest{" +
                "uid=" + uid +
                ", mid='" + mid + '\'' +
                '}';
    }
}
