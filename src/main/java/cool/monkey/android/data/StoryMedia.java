/*
 * Models one media item in a profile (story, video or image) with display and upload URLs,
 * face-centre coordinates, status and ordering position. Gson fills it from JSON using the
 * annotated keys, Parcelable carries it between components, compareTo sorts by position, and
 * convertMedia adapts it to ImageInfo. The type and status codes are chained from the first
 * constant in each group, so inserting a constant renumbers every one after it.
 */
package cool.monkey.android.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import cool.monkey.android.mvp.profile.paidcontent.ImageInfo;

import java.util.Objects;
import com.google.gson.annotations.SerializedName;

public class StoryMedia implements Parcelable, Comparable<StoryMedia> {
    public static final int TYPE_STORY = 1;
    /**
     * Each constant is the previous one plus one, giving 1, 2 and 3.
     */
    public static final int TYPE_VIDEO = TYPE_STORY + 1;
    public static final int TYPE_IMAGE = TYPE_VIDEO + 1;

    public static final int STATUS_AUDITING = 1;
    /**
     * Statuses run 1 to 5 through this chain; adding one in the middle shifts every later value.
     */
    public static final int STATUS_AUDITED = STATUS_AUDITING + 1;
    public static final int STATUS_AUDIT_FAILED = STATUS_AUDITED + 1;
    public static final int STATUS_UPLOADING = STATUS_AUDIT_FAILED + 1;
    public static final int STATUS_DELETE = STATUS_UPLOADING + 1;

    private long id;
    /**
     * Defaults to TYPE_IMAGE, so an item built without a type, or parsed from JSON with no "type"
     * key through the no-arg constructor, counts as an image.
     */
    private int type = TYPE_IMAGE;
    /**
     * Gson accepts either image_thumb_url or thumbnail for this field.
     */
    @SerializedName(alternate = {"thumbnail"}, value = "image_thumb_url")
    private String coverThumbUrl;

    /**
     * Accepts image_url, fullsize or fullSize as the JSON key.
     */
    @SerializedName(alternate = {"fullsize", "fullSize"}, value = "image_url")
    private String coverUrl;
    @SerializedName("image_thumb_upload_url")
    private String coverThumbUploadUrl;
    @SerializedName("image_upload_url")
    private String coverUploadUrl;
    @SerializedName("video_url")
    private String videoUrl;
    @SerializedName("video_upload_url")
    private String videoUploadUrl;
    /**
     * Boxed Float so that a missing face position stays null; the getters then fall back to 0.5
     * and hasFace reports no face.
     */
    @SerializedName("face_position_x")
    private Float faceX;
    @SerializedName("face_position_y")
    private Float faceY;
    @SerializedName("user_id")
    private int userId;
    @SerializedName("content_id")
    private long storyId;
    private int status;
    private int position;

    public StoryMedia() {
    }

    public StoryMedia(int position) {
        this.position = position;
    }

    /**
     * Reads thirteen values in exactly the order writeToParcel writes them.
     */
    protected StoryMedia(Parcel in) {
        id = in.readLong();
        type = in.readInt();
        coverUrl = in.readString();
        coverThumbUrl = in.readString();
        coverUploadUrl = in.readString();
        coverThumbUploadUrl = in.readString();
        videoUrl = in.readString();
        videoUploadUrl = in.readString();
        // readValue restores the boxed Float, null included, pairing with writeValue on the
        // writing side.
        faceX = (Float) in.readValue(Float.class.getClassLoader());
        faceY = (Float) in.readValue(Float.class.getClassLoader());
        storyId = in.readLong();
        status = in.readInt();
        position = in.readInt();
    }

    public static final Creator<StoryMedia> CREATOR = new Creator<StoryMedia>() {
        @Override
        public StoryMedia createFromParcel(Parcel in) {
            return new StoryMedia(in);
        }

        @Override
        public StoryMedia[] newArray(int size) {
            return new StoryMedia[size];
        }
    };

    /**
     * Copies id, type, cover and video URLs, face position, story id, status and position.
     * Thumbnail and upload URLs and userId keep their current values, and a null argument leaves
     * this object unchanged.
     */
    public void copy(StoryMedia storyMedia) {
        if (storyMedia == null) {
            return;
        }
        id = storyMedia.id;
        type = storyMedia.type;
        coverUrl = storyMedia.coverUrl;
        videoUrl = storyMedia.videoUrl;
        faceX = storyMedia.faceX;
        faceY = storyMedia.faceY;
        storyId = storyMedia.storyId;
        status = storyMedia.status;
        position = storyMedia.position;
    }

    public String getCoverThumbUploadUrl() {
        return coverThumbUploadUrl;
    }

    public String getCoverThumbUrl() {
        return coverThumbUrl;
    }

    public String getCoverUploadUrl() {
        return coverUploadUrl;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    /**
     * Falls back to 0.5 (the centre) when no face position was given, e.g. JSON without
     * face_position_x.
     */
    public float getFaceX() {
        return faceX == null ? 0.5f : faceX;
    }

    public float getFaceY() {
        return faceY == null ? 0.5f : faceY;
    }

    public long getId() {
        return id;
    }

    public int getPosition() {
        return position;
    }

    public int getStatus() {
        return status;
    }

    public long getStoryId() {
        return storyId;
    }

    public int getType() {
        return type;
    }

    public String getVideoUploadUrl() {
        return videoUploadUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setCoverThumbUploadUrl(String coverThumbUploadUrl) {
        this.coverThumbUploadUrl = coverThumbUploadUrl;
    }

    public void setCoverThumbUrl(String coverThumbUrl) {
        this.coverThumbUrl = coverThumbUrl;
    }

    public void setCoverUploadUrl(String coverUploadUrl) {
        this.coverUploadUrl = coverUploadUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setFaceX(float faceX) {
        this.faceX = faceX;
    }

    public void setFaceY(float faceY) {
        this.faceY = faceY;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStoryId(long storyId) {
        this.storyId = storyId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setVideoUploadUrl(String videoUploadUrl) {
        this.videoUploadUrl = videoUploadUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    /**
     * Both story (1) and video (2) count as video; only 3 counts as image.
     */
    public boolean isVideo() {
        return type == TYPE_STORY || type == TYPE_VIDEO;
    }

    public boolean isImage() {
        return type == TYPE_IMAGE;
    }

    /**
     * Only faceY decides: a null, zero or negative faceY means no face, whatever faceX holds.
     */
    public boolean hasFace() {
        return faceY != null && faceY > 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        StoryMedia media = (StoryMedia) o;
        return id == media.id &&
                type == media.type &&
                Objects.equals(coverUrl, media.coverUrl);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, type, coverUrl);
    }

    /**
     * With a null or empty videoUrl, it passes coverUrl first, 1 as the fourth argument and "" for
     * the video. Otherwise it passes "" first, 2 as the fourth argument and videoUrl.
     * coverThumbUrl is passed in both cases.
     */
    public ImageInfo convertMedia() {
        return new ImageInfo(TextUtils.isEmpty(videoUrl) ? coverUrl : "", coverThumbUrl, 0,
                TextUtils.isEmpty(videoUrl) ? 1 : 2, TextUtils.isEmpty(videoUrl) ? "" : videoUrl, 0L, true);
    }

    public boolean isAuditFail() {
        return status == STATUS_AUDIT_FAILED;
    }

    @Override
    public int compareTo(@NonNull StoryMedia storyMedia) {
        return this.position - storyMedia.getPosition();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeInt(type);
        dest.writeString(coverUrl);
        dest.writeString(coverThumbUrl);
        dest.writeString(coverUploadUrl);
        dest.writeString(coverThumbUploadUrl);
        dest.writeString(videoUrl);
        dest.writeString(videoUploadUrl);
        dest.writeValue(faceX);
        dest.writeValue(faceY);
        dest.writeLong(storyId);
        dest.writeInt(status);
        dest.writeInt(position);
    }

    /**
     * Serialises only id and position; no other field goes into this object.
     */
    public com.google.gson.JsonObject toJson() {
        com.google.gson.JsonObject jsonObject = new com.google.gson.JsonObject();
        jsonObject.addProperty("id", id);
        jsonObject.addProperty("position", position);
        return jsonObject;
    }
}
