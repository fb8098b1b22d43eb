/*
 * Carries the data of one uploaded story: counters, author name, photo, gender, status, video
 * size, upload URLs for the video and its covers, and tag types. Gson fills or reads the fields by
 * the JSON keys in the SerializedName annotations, and Parcelable support lets the object be
 * written into a Parcel and rebuilt from it. writeToParcel and the Parcel constructor must handle
 * the fields in one identical order with matching types, because a Parcel holds no field names.
 * CREATOR calls that constructor to rebuild instances.
 */
package cool.monkey.android.data.story;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;
import com.google.gson.annotations.SerializedName;

public class UploadStoryInfo implements Parcelable {
    @SerializedName("id")
    private int id;
    @SerializedName("created_at")
    private long created_at;
    @SerializedName("updated_at")
    private long updated_at;
    @SerializedName("user_id")
    private int user_id;
    @SerializedName("category_id")
    private int category_id;
    @SerializedName("like_num")
    private int like_num;
    @SerializedName("watched_num")
    private int watched_num;
    @SerializedName("share_num")
    private int share_num;
    @SerializedName("first_name")
    private String first_name;
    @SerializedName("photo_url")
    private String photo_url;
    @SerializedName("gender")
    private String gender;
    @SerializedName("status")
    private int status;
    @SerializedName("video_size")
    private int video_size;
    @SerializedName("video_upload_url")
    private String video_upload_url;
    @SerializedName("cover_upload_url")
    private String cover_upload_url;
    /**
     * The JSON key comes from the annotation, not the field name, so this camelCase field can be
     * renamed without changing the serialized key cover_thumb_upload_url.
     */
    @SerializedName("cover_thumb_upload_url")
    private String thumbCoverUploadUrl;
    @SerializedName("cover_dynamic_upload_url")
    private String dynamicCoverUploadUrl;
    /**
     * May be null when the JSON omits the key; writeStringList and createStringArrayList carry
     * that null through a Parcel.
     */
    @SerializedName("tag_types")
    private List<String> tag_types;

    /**
     * Fields keep Java defaults until set: 0 for numbers, and null for the strings and the list.
     */
    public UploadStoryInfo() {
    }

    public int getCategory_id() {
        return category_id;
    }

    public String getCover_upload_url() {
        return cover_upload_url;
    }

    public long getCreated_at() {
        return created_at;
    }

    public String getDynamicCoverUploadUrl() {
        return dynamicCoverUploadUrl;
    }

    public String getFirst_name() {
        return first_name;
    }

    public String getGender() {
        return gender;
    }

    public int getId() {
        return id;
    }

    public int getLike_num() {
        return like_num;
    }

    public String getPhoto_url() {
        return photo_url;
    }

    public int getShare_num() {
        return share_num;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it show up in this object.
     */
    public List<String> getTag_types() {
        return tag_types;
    }

    public String getThumbCoverUploadUrl() {
        return thumbCoverUploadUrl;
    }

    public long getUpdated_at() {
        return updated_at;
    }

    public int getUser_id() {
        return user_id;
    }

    public int getVideo_size() {
        return video_size;
    }

    public String getVideo_upload_url() {
        return video_upload_url;
    }

    public int getWatched_num() {
        return watched_num;
    }

    public void setCategory_id(int category_id) {
        this.category_id = category_id;
    }

    public void setCover_upload_url(String cover_upload_url) {
        this.cover_upload_url = cover_upload_url;
    }

    public void setCreated_at(long created_at) {
        this.created_at = created_at;
    }

    public void setDynamicCoverUploadUrl(String dynamicCoverUploadUrl) {
        this.dynamicCoverUploadUrl = dynamicCoverUploadUrl;
    }

    public void setFirst_name(String first_name) {
        this.first_name = first_name;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLike_num(int like_num) {
        this.like_num = like_num;
    }

    public void setPhoto_url(String photo_url) {
        this.photo_url = photo_url;
    }

    public void setShare_num(int share_num) {
        this.share_num = share_num;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Keeps the caller's list by reference rather than copying it.
     */
    public void setTag_types(List<String> tag_types) {
        this.tag_types = tag_types;
    }

    public void setThumbCoverUploadUrl(String thumbCoverUploadUrl) {
        this.thumbCoverUploadUrl = thumbCoverUploadUrl;
    }

    public void setUpdated_at(long updated_at) {
        this.updated_at = updated_at;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public void setVideo_size(int video_size) {
        this.video_size = video_size;
    }

    public void setVideo_upload_url(String video_upload_url) {
        this.video_upload_url = video_upload_url;
    }

    public void setWatched_num(int watched_num) {
        this.watched_num = watched_num;
    }

    /**
     * Lists every field for logging; string fields are wrapped in single quotes, and a null one
     * prints as the word null, for example first_name='null'.
     */
    @Override
    public String toString() {
        return "UploadStoryInfo{" +
                "id=" + id +
                ", created_at=" + created_at +
                ", updated_at=" + updated_at +
                ", user_id=" + user_id +
                ", category_id=" + category_id +
                ", like_num=" + like_num +
                ", watched_num=" + watched_num +
                ", share_num=" + share_num +
                ", first_name='" + first_name + '\'' +
                ", photo_url='" + photo_url + '\'' +
                ", gender='" + gender + '\'' +
                ", status=" + status +
                ", video_size=" + video_size +
                ", video_upload_url='" + video_upload_url + '\'' +
                ", cover_upload_url='" + cover_upload_url + '\'' +
                ", thumbCoverUploadUrl='" + thumbCoverUploadUrl + '\'' +
                ", dynamicCoverUploadUrl='" + dynamicCoverUploadUrl + '\'' +
                ", tag_types=" + tag_types +
                '}';
    }

    @Override
    public int describeContents() {
        // Zero means the parcel written below holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(id);
        parcel.writeLong(created_at);
        parcel.writeLong(updated_at);
        parcel.writeInt(user_id);
        parcel.writeInt(category_id);
        parcel.writeInt(like_num);
        parcel.writeInt(watched_num);
        parcel.writeInt(share_num);
        // writeString accepts null and readString returns null for it, so unset strings survive
        // the round trip.
        parcel.writeString(first_name);
        parcel.writeString(photo_url);
        parcel.writeString(gender);
        parcel.writeInt(status);
        parcel.writeInt(video_size);
        parcel.writeString(video_upload_url);
        parcel.writeString(cover_upload_url);
        parcel.writeString(thumbCoverUploadUrl);
        parcel.writeString(dynamicCoverUploadUrl);
        parcel.writeStringList(tag_types);
    }

    /**
     * Reads in exactly the order writeToParcel wrote, for example id as an int, then created_at
     * and updated_at as two longs; reading a long where an int was written would misalign every
     * remaining field.
     */
    protected UploadStoryInfo(Parcel in) {
        id = in.readInt();
        created_at = in.readLong();
        updated_at = in.readLong();
        user_id = in.readInt();
        category_id = in.readInt();
        like_num = in.readInt();
        watched_num = in.readInt();
        share_num = in.readInt();
        first_name = in.readString();
        photo_url = in.readString();
        gender = in.readString();
        status = in.readInt();
        video_size = in.readInt();
        video_upload_url = in.readString();
        cover_upload_url = in.readString();
        thumbCoverUploadUrl = in.readString();
        dynamicCoverUploadUrl = in.readString();
        // createStringArrayList builds a new ArrayList, or returns null when writeStringList was
        // given null.
        tag_types = in.createStringArrayList();
    }

    /**
     * Android looks up this static field by the name CREATOR to rebuild instances from a Parcel,
     * so it must stay public, static and named CREATOR.
     */
    public static final Creator<UploadStoryInfo> CREATOR = new Creator<UploadStoryInfo>() {
        @Override
        public UploadStoryInfo createFromParcel(Parcel in) {
            return new UploadStoryInfo(in);
        }

        @Override
        public UploadStoryInfo[] newArray(int size) {
            // Returns an array of nulls of the given size, for the framework to fill.
            return new UploadStoryInfo[size];
        }
    };
}
