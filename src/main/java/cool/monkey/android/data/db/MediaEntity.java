/*
 * Holds one media item: a numeric uid, a string sid that Gson reads from JSON key "id", and a URL
 * read from "origin_url". getId/setId and getUid/setUid are two names for the same uid field.
 */
package cool.monkey.android.data.db;

import com.google.gson.annotations.SerializedName;

/**
 * 媒体
 */
public class MediaEntity {

    private long uid;

    @SerializedName("id")
    private String sid;

    @SerializedName("origin_url")
    private String url;

    public long getId() {
        return uid;
    }

    public String getSid() {
        return sid;
    }

    public long getUid() {
        return uid;
    }

    public String getUrl() {
        return url;
    }

    public void setId(long id) {
        this.uid = id;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        // The label "id" here prints the uid field, not sid.
        return "Media{" +
                "id=" + uid +
                ", sid='" + sid + '\'' +
                ", url='" + url + '\'' +
                '}';
    }

    public MediaEntity() {
    }

    public MediaEntity(long uid, String sid, String url) {
        this.uid = uid;
        this.sid = sid;
        this.url = url;
    }

}
