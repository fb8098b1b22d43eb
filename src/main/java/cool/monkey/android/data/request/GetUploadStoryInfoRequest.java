/*
 * Holds the fields of a story upload, sent as a JSON body through Gson with each field mapped to a
 * snake_case key, and lets the same object be passed between Android components as a Parcelable.
 * Callers fill it through the setters, and setStickerList turns a Sticker list into the single
 * stickers string. writeToParcel and the Parcel constructor must handle the fields in exactly the
 * same order, because a Parcel stores values by position with no names.
 */
package cool.monkey.android.data.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import cool.monkey.android.data.story.Sticker;

import java.util.Arrays;
import java.util.List;

public class GetUploadStoryInfoRequest implements Parcelable {

  @SerializedName("video_size") private long video_size;

  @SerializedName("sticker_type")
  private int[] stickerType;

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
   * Boxed so it stays null until a value is set; setMaterialId takes a plain int, so once set it
   * cannot be cleared back to null through the setter. The same holds for songId.
   */
  @SerializedName("famous_id")
  private Integer materialId;

  @SerializedName("song_id")
  private Integer songId;

  @SerializedName("cover_chose")
  private Boolean coverChose;

  public Boolean getCoverChose() {
    return coverChose;
  }

  public String getCoverText() {
    return coverText;
  }

  public int getDuration() {
    return duration;
  }

  public double getLatitude() {
    return latitude;
  }

  public double getLongitude() {
    return longitude;
  }

  public Integer getMaterialId() {
    return materialId;
  }

  public Integer getSongId() {
    return songId;
  }

  public int[] getStickerType() {
    return stickerType;
  }

  public String getStickers() {
    return stickers;
  }

  public String getVideoText() {
    return videoText;
  }

  public long getVideo_size() {
    return video_size;
  }

  public boolean isAllowNearby() {
    return allowNearby;
  }

  public void setAllowNearby(boolean allowNearby) {
    this.allowNearby = allowNearby;
  }

  public void setCoverChose(Boolean coverChose) {
    this.coverChose = coverChose;
  }

  public void setCoverText(String coverText) {
    this.coverText = coverText;
  }

  public void setDuration(int duration) {
    this.duration = duration;
  }

  public void setLatitude(double latitude) {
    this.latitude = latitude;
  }

  public void setLongitude(double longitude) {
    this.longitude = longitude;
  }

  public void setMaterialId(int materialId) {
    this.materialId = materialId;
  }

  public void setSongId(int songId) {
    this.songId = songId;
  }

  /**
   * A null list and an empty list both leave stickers null, so an empty selection never becomes an
   * encoded empty string. Otherwise Sticker.convertStickers builds the string. A later setStickers
   * call overwrites this value, and the last call wins.
   */
  public void setStickerList(List<Sticker> stickerList) {
    if (stickerList != null && !stickerList.isEmpty()) {
      this.stickers = Sticker.convertStickers(stickerList);
    } else {
      this.stickers = null;
    }
  }

  public void setStickerType(int[] stickerType) {
    this.stickerType = stickerType;
  }

  public void setStickers(String stickers) {
    this.stickers = stickers;
  }

  public void setVideoText(String videoText) {
    this.videoText = videoText;
  }

  public void setVideo_size(long video_size) {
    this.video_size = video_size;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public String toString() {
    // Arrays.toString prints the array contents, such as [1, 2]; concatenating the array directly
    // would only print its type and identity hash.
    return "GetUploadStoryInfoRequest{"
      + "video_size="
      + video_size
      + ", stickers='"
      + stickers
      + '\''
      + ", duration="
      + duration
      + ", videoText='"
      + videoText
      + '\''
      + ", coverText='"
      + coverText
      + '\''
      + ", allowNearby="
      + allowNearby
      + ", latitude="
      + latitude
      + ", longitude="
      + longitude
      + ", materialId="
      + materialId
      + ", songId="
      + songId
      + ", coverChose="
      + coverChose
      + ", stickerType="
      + Arrays.toString(stickerType)
      + '}';
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // The order written here (size, stickers, duration, texts, flag, coordinates, the three boxed
    // values, then the array) is the order the Parcel constructor reads back; reordering one side
    // alone misreads every later field.
    dest.writeLong(this.video_size);
    dest.writeString(this.stickers);
    dest.writeInt(this.duration);
    dest.writeString(this.videoText);
    dest.writeString(this.coverText);
    // Parcel has no boolean writer here, so the flag is stored as a byte of 1 or 0; the reader
    // treats any nonzero byte as true.
    dest.writeByte(this.allowNearby ? (byte) 1 : (byte) 0);
    dest.writeDouble(this.latitude);
    dest.writeDouble(this.longitude);
    // writeValue stores a type tag before the value, so a null Integer or Boolean is written as
    // null and readValue returns null, keeping the unset state across the parcel.
    dest.writeValue(this.materialId);
    dest.writeValue(this.songId);
    dest.writeValue(this.coverChose);
    // A null array is written with a length of -1, and createIntArray returns null for it, so a
    // missing stickerType stays null.
    dest.writeIntArray(this.stickerType);
  }

  public GetUploadStoryInfoRequest() {}

  /**
   * Used by CREATOR to rebuild an instance; each read must match the type and position of the
   * matching write in writeToParcel.
   */
  protected GetUploadStoryInfoRequest(Parcel in) {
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
   * The Android framework finds this field by its name CREATOR to unparcel the class, so it must
   * stay public, static and final.
   */
  public static final Creator<GetUploadStoryInfoRequest> CREATOR =
    new Creator<GetUploadStoryInfoRequest>() {
      @Override
      public GetUploadStoryInfoRequest createFromParcel(Parcel source) {
        return new GetUploadStoryInfoRequest(source);
      }

      @Override
      public GetUploadStoryInfoRequest[] newArray(int size) {
        return new GetUploadStoryInfoRequest[size];
      }
    };
}
