/*
 * Gson-mapped launch notice holding a version, an image URL, a link, an id and a start/end window.
 * The window is compared against AppManager's server clock. shouldScheduleShow and
 * shouldShowLaunchNotice each read that clock once: the first reports a time before the window,
 * the second a time inside it. Keys missing from the JSON leave strings null and numbers at 0.
 */
package app.model.launchnotice;

import android.text.TextUtils;

import cool.monkey.android.base.AppManager;
import com.google.gson.annotations.SerializedName;

public class LaunchNoticeResponse {

    @SerializedName("notice_version")
    private String noticeVersion;
    @SerializedName("image_url")
    private String imageUrl;
    @SerializedName("link")
    private String link;
    @SerializedName("id")
    private int id;
    @SerializedName("start_at")
    private long startAt;
    @SerializedName("end_at")
    private long endAt;
    /**
     * This field has no SerializedName, so Gson reads it from a JSON key named localImage; it
     * defaults to 0.
     */
    private int localImage;

    public long getEndAt() {
        return this.endAt;
    }

    public int getId() {
        return this.id;
    }

    public String getImageUrl() {
        return this.imageUrl;
    }

    public String getLink() {
        return this.link;
    }

    public int getLocalImage() {
        return this.localImage;
    }

    public String getNoticeVersion() {
        return this.noticeVersion;
    }

    public long getStartAt() {
        return this.startAt;
    }

    /**
     * A notice counts as empty only when both the image URL and the link are null or empty; either
     * one alone keeps it non-empty.
     */
    public boolean isEmpty() {
        return TextUtils.isEmpty(this.imageUrl) && TextUtils.isEmpty(this.link);
    }

    public void setEndAt(long endAt) {
        this.endAt = endAt;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setLocalImage(int localImage) {
        this.localImage = localImage;
    }

    public void setNoticeVersion(String noticeVersion) {
        this.noticeVersion = noticeVersion;
    }

    public void setStartAt(long startAt) {
        this.startAt = startAt;
    }

    public boolean shouldScheduleShow() {
        // This is true strictly before startAt, so it is already false at startAt itself, where
        // shouldShowLaunchNotice becomes true.
        return AppManager.getInstance().getServerTimeMillis() < this.startAt;
    }

    public boolean shouldShowLaunchNotice() {
        long serverTime = AppManager.getInstance().getServerTimeMillis();
        // Both bounds are inclusive: with startAt 1000 and endAt 2000, server times 1000 and 2000
        // show the notice, while 999 and 2001 do not.
        return serverTime >= this.startAt && serverTime <= this.endAt;
    }

    @Override
    public String toString() {
        return "LaunchNoticeResponse{noticeVersion='" + this.noticeVersion + '\'' + ", imageUrl='" + this.imageUrl + '\'' + ", link='" + this.link + '\'' + ", id=" + this.id + ", startAt=" + this.startAt + ", endAt=" + this.endAt + ", localImage=" + this.localImage + '}';
    }
}
