/*
 * Holds the details of a story upload for Gson to send and for Android Parcel transfer. It covers
 * video size and duration, sticker data, texts, location, an optional material, song and cover
 * choice, and sticker types. writeToParcel and the protected Parcel constructor must stay in step:
 * both handle the same twelve fields in the same order, and CREATOR calls that constructor to
 * rebuild instances. setStickerList turns a Sticker list into the single stickers string through
 * Sticker.convertStickers.
 */
package cool.monkey.android.data.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Arrays;
import java.util.List;

import cool.monkey.android.data.story.Sticker;

public class UploadStoryRequest implements Parcelable {
    @SerializedName("video_size")
    private long video_size;
    /**
     * Stored as one string rather than a list; it is filled by setStickerList or setStickers.
     */
    @SerializedName("stickers")
    private String stickers;
    @SerializedName("video_duration")
    private int duration;
    @SerializedName("video_text")
    private String videoText;
    @SerializedName("cover_text")
    private String coverText;
    @SerializedName("allow_nearby")
    private boolean allowNearby;
    @SerializedName("latitude")
    private double latitude;
    @SerializedName("longitude")
    private double longitude;
    /**
     * Boxed as an Integer, like songId and coverChose, so a null value leaves its key out of the
     * JSON.
     */
    @SerializedName("famous_id")
    private Integer materialId;
    @SerializedName("song_id")
    private Integer songId;
    @SerializedName("cover_chose")
    private Boolean coverChose;
    @SerializedName("sticker_type")
    private int[] stickerType;

    public UploadStoryRequest() {
    }

    public long getVideo_size() {
        return video_size;
    }

    public void setVideo_size(long video_size) {
        this.video_size = video_size;
    }

    public String getStickers() {
        return stickers;
    }

    public void setStickers(String stickers) {
        this.stickers = stickers;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getVideoText() {
        return videoText;
    }

    public void setVideoText(String videoText) {
        this.videoText = videoText;
    }

    public String getCoverText() {
        return coverText;
    }

    public void setCoverText(String coverText) {
        this.coverText = coverText;
    }

    public boolean isAllowNearby() {
        return allowNearby;
    }

    public void setAllowNearby(boolean allowNearby) {
        this.allowNearby = allowNearby;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    /**
     * The int argument is autoboxed, so after this call the field holds a non-null value.
     */
    public void setMaterialId(int materialId) {
        this.materialId = materialId;
    }

    public void setSongId(int songId) {
        this.songId = songId;
    }

    public Boolean getCoverChose() {
        return coverChose;
    }

    public void setCoverChose(Boolean coverChose) {
        this.coverChose = coverChose;
    }

    public int[] getStickerType() {
        return stickerType;
    }

    public void setStickerType(int[] stickerType) {
        this.stickerType = stickerType;
    }

    public Integer getMaterialId() {
        return materialId;
    }

    public Integer getSongId() {
        return songId;
    }

    public void setStickerList(List<Sticker> stickers) {
        // Null or empty input sets stickers to null instead of converting, so under Gson defaults
        // no stickers key is sent.
        if (stickers == null || stickers.isEmpty()) {
            this.stickers = null;
            return;
        }
        this.stickers = Sticker.convertStickers(stickers);
    }

    @Override
    public int describeContents() {
        // Returning 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.video_size);
        dest.writeString(this.stickers);
        dest.writeInt(this.duration);
        dest.writeString(this.videoText);
        dest.writeString(this.coverText);
        // The flag is written as one byte, 1 or 0, which matches readByte() != 0 in the Parcel
        // constructor.
        dest.writeByte(this.allowNearby ? (byte) 1 : (byte) 0);
        dest.writeDouble(this.latitude);
        dest.writeDouble(this.longitude);
        // writeValue tags each boxed value with its type, so a null Integer or Boolean survives
        // the round trip and is read back as null.
        dest.writeValue(this.materialId);
        dest.writeValue(this.songId);
        dest.writeValue(this.coverChose);
        // Written last, so createIntArray must also be the last read. Reordering either side
        // misaligns every field that comes after the change.
        dest.writeIntArray(this.stickerType);
    }

    /**
     * Reads in exactly the order writeToParcel writes. The casts rely on readValue returning the
     * same boxed type that was written.
     */
    protected UploadStoryRequest(Parcel in) {
        this.video_size = in.readLong();
        this.stickers = in.readString();
        this.duration = in.readInt();
        this.videoText = in.readString();
        this.coverText = in.readString();
        this.allowNearby = in.readByte() != 0;
        this.latitude = in.readDouble();
        this.longitude = in.readDouble();
        this.materialId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.songId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.coverChose = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.stickerType = in.createIntArray();
    }

    /**
     * Used by Android to rebuild instances from a Parcel and to create typed arrays.
     */
    public static final Parcelable.Creator<UploadStoryRequest> CREATOR = new Parcelable.Creator<UploadStoryRequest>() {
        @Override
        public UploadStoryRequest createFromParcel(Parcel source) {
            return new UploadStoryRequest(source);
        }

        @Override
        public UploadStoryRequest[] newArray(int size) {
            // Returns an array of the requested size whose entries all start as null.
            return new UploadStoryRequest[size];
        }
    };

    @Override
    public String toString() {
        // Prints stickerType through Arrays.toString so its elements show. Unset boxed fields
        // print as null.
        return "GetUploadStoryInfoRequest{" +
                "video_size=" + video_size +
                ", stickers='" + stickers + '\'' +
                ", duration=" + duration +
                ", videoText='" + videoText + '\'' +
                ", coverText='" + coverText + '\'' +
                ", allowNearby=" + allowNearby +
                ", latitude=" + latitude +
                ", longitude=" + longitude +
                ", materialId=" + materialId +
                ", songId=" + songId +
                ", coverChose=" + coverChose +
                ", stickerType=" + Arrays.toString(stickerType) +
                '}';
    }
}
