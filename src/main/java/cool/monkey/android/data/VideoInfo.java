/*
 * Carries one video and its editing and upload state: file paths for the final video and covers,
 * durations, text, sticker, gif and audio settings, upload flags, and the attached request and
 * upload objects. Callers fill it field by field, either through setters or by writing the public
 * fields directly, then pass it between Android components as a Parcelable. writeToParcel and the
 * protected Parcel constructor handle the same fields in the same order, so a new field must go
 * into both at the same position. CREATOR rebuilds instances from a Parcel.
 */
package cool.monkey.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import cool.monkey.android.data.request.UploadStoryRequest;
import cool.monkey.android.data.story.StickerEditInfo;
import cool.monkey.android.data.story.UploadStoryInfo;

import java.util.List;

public class VideoInfo implements Parcelable {

  private long totalDuration;
  /**
   * coverPath and several fields below are public, so callers may write them directly as well as
   * through setters; both routes change the same field.
   */
  public String coverPath;
  public String thumbCoverPath;
  public long coverTime;
  public long editDuration;
  public String finalVideoPath;
  public boolean hasUploadCover;
  public boolean hasUploadThumbCover;
  public boolean addText;
  public int enterUploadCount;
  public boolean isRetry;
  private String videoFrom;
  /**
   * hasSticker and stickerQuestion have no accessors here; they are used only as public fields,
   * yet they are parcelled like the rest.
   */
  public boolean hasSticker;
  public String stickerQuestion;
  private String videoText;
  private String coverAddTextImagePath;
  private String coverText;
  private boolean isSwitchNearByClosed;
  public boolean addAMA;
  private boolean hasUploaded;
  private String source;

  /**
   * Parcelled with writeTypedList and rebuilt with VideoClip.CREATOR; a null list comes back as
   * null.
   */
  private List<VideoClip> clipList;
  /**
   * Written with writeParcelable, so null is allowed and reads back as null.
   */
  private AudioClip audioClip;
  /**
   * Counts only while audioClip is also set; see isAudioFromCapture.
   */
  private boolean audioFromCapture;

  /**
   * Both volumes start at 50 and are parcelled as plain ints; the setters store any int without
   * clamping.
   */
  private int audioVolume = 50;
  private int videoVolume = 50;
  /**
   * Rebuilt from a Parcel through StickerEditInfo.CREATOR.
   */
  private List<StickerEditInfo> stickerList;

  /**
   * Its material id decides isFamous.
   */
  private UploadStoryRequest mUploadStoryInfoRequest;

  private UploadStoryInfo mUploadInfo;
  private boolean textBgColor;
  private boolean coverBgColor;
  private String gifType;
  private String gifTypeId;
  private String gifId;
  private boolean isHaveTimerVideo;
  private boolean isStopGo;
  /**
   * 是否使用音乐入口拍摄的视频
   */
  private boolean isMusicEntry;

  public boolean isTextBgColor() {
    return textBgColor;
  }

  public void setTextBgColor(boolean textBgColor) {
    this.textBgColor = textBgColor;
  }

  public boolean isCoverBgColor() {
    return coverBgColor;
  }

  public void setCoverBgColor(boolean coverBgColor) {
    this.coverBgColor = coverBgColor;
  }

  public String getGifType() {
    return gifType;
  }

  public void setGifType(String gifType) {
    this.gifType = gifType;
  }

  public String getGifTypeId() {
    return gifTypeId;
  }

  public void setGifTypeId(String gifTypeId) {
    this.gifTypeId = gifTypeId;
  }

  public String getGifId() {
    return gifId;
  }

  public void setGifId(String gifId) {
    this.gifId = gifId;
  }

  public UploadStoryInfo getUploadInfo() {
    return mUploadInfo;
  }

  public void setUploadInfo(UploadStoryInfo mUploadInfo) {
    this.mUploadInfo = mUploadInfo;
  }

  public UploadStoryRequest getUploadStoryInfoRequest() {
    return mUploadStoryInfoRequest;
  }

  public void setUploadStoryInfoRequest(UploadStoryRequest mUploadStoryInfoRequest) {
    this.mUploadStoryInfoRequest = mUploadStoryInfoRequest;
  }

  public List<StickerEditInfo> getStickerList() {
    return stickerList;
  }

  public void setStickerList(List<StickerEditInfo> stickerList) {
    this.stickerList = stickerList;
  }

  public String getSource() {
    return source;
  }

  public void setSource(String source) {
    this.source = source;
  }

  public List<VideoClip> getClipList() {
    return clipList;
  }

  public void setClipList(List<VideoClip> clipList) {
    this.clipList = clipList;
  }

  public AudioClip getAudioClip() {
    return audioClip;
  }

  public void setAudioClip(AudioClip audioClip) {
    this.audioClip = audioClip;
  }

  /**
   * Needs both the flag and a non-null audioClip: with the flag true and audioClip null it returns
   * false, so clearing the clip turns this off without resetting the flag.
   */
  public boolean isAudioFromCapture() {
    return audioFromCapture && audioClip != null;
  }

  public void setAudioFromCapture(boolean audioFromCapture) {
    this.audioFromCapture = audioFromCapture;
  }

  public int getAudioVolume() {
    return audioVolume;
  }

  public void setAudioVolume(int audioVolume) {
    this.audioVolume = audioVolume;
  }

  public int getVideoVolume() {
    return videoVolume;
  }

  public void setVideoVolume(int videoVolume) {
    this.videoVolume = videoVolume;
  }

  public boolean isHasUploaded() {
    return hasUploaded;
  }

  public void setHasUploaded(boolean hasUploaded) {
    this.hasUploaded = hasUploaded;
  }

  public boolean isSwitchNearByClosed() {
    return isSwitchNearByClosed;
  }

  public void setSwitchNearByClosed(boolean isSwitchNearByClosed) {
    this.isSwitchNearByClosed = isSwitchNearByClosed;
  }

  public boolean isAddAMA() {
    return addAMA;
  }

  public void setAddAMA(boolean addAMA) {
    this.addAMA = addAMA;
  }

  public String getCoverText() {
    return coverText;
  }

  public void setCoverText(String coverText) {
    this.coverText = coverText;
  }

  public boolean isHasUploadThumbCover() {
    return hasUploadThumbCover;
  }

  public void setHasUploadThumbCover(boolean hasUploadThumbCover) {
    this.hasUploadThumbCover = hasUploadThumbCover;
  }

  public String getVideoText() {
    return videoText;
  }

  public void setVideoText(String videoText) {
    this.videoText = videoText;
  }

  public String getCoverAddTextImagePath() {
    return coverAddTextImagePath;
  }

  public void setCoverAddTextImagePath(String coverAddTextImagePath) {
    this.coverAddTextImagePath = coverAddTextImagePath;
  }

  public String getVideoFrom() {
    return videoFrom;
  }

  public void setVideoFrom(String videoFrom) {
    this.videoFrom = videoFrom;
  }

  /**
   * Unlike the other boolean getters this one is named getIsRetry, and the matching setter is
   * setRetry.
   */
  public boolean getIsRetry() {
    return isRetry;
  }

  public void setRetry(boolean retry) {
    isRetry = retry;
  }

  public int getEnterUploadCount() {
    return enterUploadCount;
  }

  public void setEnterUploadCount(int enterUploadCount) {
    this.enterUploadCount = enterUploadCount;
  }

  public boolean hasUploadCover() {
    return hasUploadCover;
  }

  public void setHasUploadCover(boolean hasUploadCover) {
    this.hasUploadCover = hasUploadCover;
  }

  public String getFinalVideoPath() {
    return finalVideoPath;
  }

  public void setFinalVideoPath(String finalVideoPath) {
    this.finalVideoPath = finalVideoPath;
  }

  public boolean isAddText() {
    return addText;
  }

  public void setAddText(boolean addText) {
    this.addText = addText;
  }

  public long getEditDuration() {
    return editDuration;
  }

  public void setEditDuration(long editDuration) {
    this.editDuration = editDuration;
  }

  public String getThumbCoverPath() {
    return thumbCoverPath;
  }

  public void setThumbCoverPath(String thumbCoverPath) {
    this.thumbCoverPath = thumbCoverPath;
  }

  public long getCoverTime() {
    return coverTime;
  }

  public void setCoverTime(long coverTime) {
    this.coverTime = coverTime;
  }

  public String getCoverPath() {
    return coverPath;
  }

  public void setCoverPath(String coverPath) {
    this.coverPath = coverPath;
  }

  public long getTotalDuration() {
    return totalDuration;
  }

  public void setTotalDuration(long totalDuration) {
    this.totalDuration = totalDuration;
  }

  /**
   * True only when a request is attached and its getMaterialId() is non-null; with no request it
   * returns false instead of throwing.
   */
  public boolean isFamous() {
    return mUploadStoryInfoRequest != null && mUploadStoryInfoRequest.getMaterialId() != null;
  }

  @Override
  public String toString() {
    // Lists every field, including the nested clip, audio, sticker and upload objects through
    // their own toString; a null reference prints as null.
    return "VideoInfo{" + "totalDuration=" + totalDuration + ", coverPath='" + coverPath + '\''
        + ", thumbCoverPath='" + thumbCoverPath + '\'' + ", coverTime=" + coverTime
        + ", editDuration=" + editDuration + ", finalVideoPath='" + finalVideoPath + '\''
        + ", hasUploadCover=" + hasUploadCover + ", hasUploadThumbCover=" + hasUploadThumbCover
        + ", addText=" + addText + ", enterUploadCount=" + enterUploadCount + ", isRetry="
        + isRetry + ", videoFrom='" + videoFrom + '\'' + ", hasSticker=" + hasSticker
        + ", stickerQuestion='" + stickerQuestion + '\'' + ", videoText='" + videoText + '\''
        + ", coverAddTextImagePath='" + coverAddTextImagePath + '\'' + ", coverText='" + coverText
        + '\'' + ", isSwitchNearByClosed=" + isSwitchNearByClosed + ", addAMA=" + addAMA
        + ", hasUploaded=" + hasUploaded + ", source='" + source + '\'' + ", clipList=" + clipList
        + ", audioClip=" + audioClip + ", audioFromCapture=" + audioFromCapture + ", audioVolume="
        + audioVolume + ", videoVolume=" + videoVolume + ", stickerList=" + stickerList
        + ", mUploadStoryInfoRequest=" + mUploadStoryInfoRequest + ", mUploadInfo=" + mUploadInfo
        + ", textBgColor=" + textBgColor + ", coverBgColor=" + coverBgColor + ", gifType='"
        + gifType + '\'' + ", gifTypeId='" + gifTypeId + '\'' + ", gifId='" + gifId + '\''
        + ", isHaveTimerVideo=" + isHaveTimerVideo + ", isStopGo=" + isStopGo + ", isMusicEntry="
        + isMusicEntry + '}';
  }

  public boolean isHaveTimerVideo() {
    return isHaveTimerVideo;
  }

  public void setHaveTimerVideo(boolean haveTimerVideo) {
    isHaveTimerVideo = haveTimerVideo;
  }

  public boolean isStopGo() {
    return isStopGo;
  }

  public void setStopGo(boolean stopGo) {
    isStopGo = stopGo;
  }

  /**
   * 是否使用音乐入口拍摄的视频
   */
  public boolean isMusicEntry() {
    return isMusicEntry;
  }

  /**
   * 是否使用音乐入口拍摄的视频
   */
  public void setMusicEntry(boolean musicEntry) {
    isMusicEntry = musicEntry;
  }

  @Override
  public int describeContents() {
    // 0 means no field is a file descriptor.
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // This order is the format: the Parcel constructor reads the same sequence, and a Parcel
    // records no field names, so a mismatch silently puts values into the wrong fields.
    dest.writeLong(this.totalDuration);
    dest.writeString(this.coverPath);
    dest.writeString(this.thumbCoverPath);
    dest.writeLong(this.coverTime);
    dest.writeLong(this.editDuration);
    dest.writeString(this.finalVideoPath);
    // Each boolean travels as one byte, 1 for true and 0 for false, and is read back as nonzero
    // means true.
    dest.writeByte(this.hasUploadCover ? (byte) 1 : (byte) 0);
    dest.writeByte(this.hasUploadThumbCover ? (byte) 1 : (byte) 0);
    dest.writeByte(this.addText ? (byte) 1 : (byte) 0);
    dest.writeInt(this.enterUploadCount);
    dest.writeByte(this.isRetry ? (byte) 1 : (byte) 0);
    dest.writeString(this.videoFrom);
    dest.writeByte(this.hasSticker ? (byte) 1 : (byte) 0);
    dest.writeString(this.stickerQuestion);
    dest.writeString(this.videoText);
    dest.writeString(this.coverAddTextImagePath);
    dest.writeString(this.coverText);
    dest.writeByte(this.isSwitchNearByClosed ? (byte) 1 : (byte) 0);
    dest.writeByte(this.addAMA ? (byte) 1 : (byte) 0);
    dest.writeByte(this.hasUploaded ? (byte) 1 : (byte) 0);
    dest.writeString(this.source);
    // A typed list writes its size and then each element; a null list is recorded so the reader
    // returns null.
    dest.writeTypedList(this.clipList);
    // The flags passed in are forwarded to the nested Parcelable objects.
    dest.writeParcelable(this.audioClip, flags);
    dest.writeByte(this.audioFromCapture ? (byte) 1 : (byte) 0);
    dest.writeInt(this.audioVolume);
    dest.writeInt(this.videoVolume);
    // Same typed-list form as clipList, read back through StickerEditInfo.CREATOR.
    dest.writeTypedList(this.stickerList);
    // Request and upload info are nested Parcelables; either may be null.
    dest.writeParcelable(this.mUploadStoryInfoRequest, flags);
    dest.writeParcelable(this.mUploadInfo, flags);
    dest.writeByte(this.textBgColor ? (byte) 1 : (byte) 0);
    dest.writeByte(this.coverBgColor ? (byte) 1 : (byte) 0);
    dest.writeString(this.gifType);
    dest.writeString(this.gifTypeId);
    dest.writeString(this.gifId);
    dest.writeByte(this.isHaveTimerVideo ? (byte) 1 : (byte) 0);
    dest.writeByte(this.isStopGo ? (byte) 1 : (byte) 0);
    dest.writeByte(this.isMusicEntry ? (byte) 1 : (byte) 0);
  }

  /**
   * Fields start at Java defaults, except both volumes, which start at 50.
   */
  public VideoInfo() {
  }

  /**
   * Mirrors writeToParcel step for step; a stream from a build with a different field order would
   * misassign every later value.
   */
  protected VideoInfo(Parcel in) {
    this.totalDuration = in.readLong();
    this.coverPath = in.readString();
    this.thumbCoverPath = in.readString();
    this.coverTime = in.readLong();
    this.editDuration = in.readLong();
    this.finalVideoPath = in.readString();
    this.hasUploadCover = in.readByte() != 0;
    this.hasUploadThumbCover = in.readByte() != 0;
    this.addText = in.readByte() != 0;
    this.enterUploadCount = in.readInt();
    this.isRetry = in.readByte() != 0;
    this.videoFrom = in.readString();
    this.hasSticker = in.readByte() != 0;
    this.stickerQuestion = in.readString();
    this.videoText = in.readString();
    this.coverAddTextImagePath = in.readString();
    this.coverText = in.readString();
    this.isSwitchNearByClosed = in.readByte() != 0;
    this.addAMA = in.readByte() != 0;
    this.hasUploaded = in.readByte() != 0;
    this.source = in.readString();
    // Uses VideoClip.CREATOR to build each element of a new ArrayList.
    this.clipList = in.createTypedArrayList(VideoClip.CREATOR);
    // readParcelable needs a class loader to find the stored class, so the nested type's own
    // loader is passed; the same pattern follows for the request and upload info.
    this.audioClip = in.readParcelable(AudioClip.class.getClassLoader());
    this.audioFromCapture = in.readByte() != 0;
    this.audioVolume = in.readInt();
    this.videoVolume = in.readInt();
    this.stickerList = in.createTypedArrayList(StickerEditInfo.CREATOR);
    this.mUploadStoryInfoRequest = in.readParcelable(
        UploadStoryRequest.class.getClassLoader());
    this.mUploadInfo = in.readParcelable(UploadStoryInfo.class.getClassLoader());
    this.textBgColor = in.readByte() != 0;
    this.coverBgColor = in.readByte() != 0;
    this.gifType = in.readString();
    this.gifTypeId = in.readString();
    this.gifId = in.readString();
    this.isHaveTimerVideo = in.readByte() != 0;
    this.isStopGo = in.readByte() != 0;
    // This last read matches the last byte written, so the stream is fully consumed.
    this.isMusicEntry = in.readByte() != 0;
  }

  /**
   * Android calls this to rebuild a VideoInfo from a Parcel through the protected constructor.
   */
  public static final Creator<VideoInfo> CREATOR = new Creator<VideoInfo>() {
    @Override
    public VideoInfo createFromParcel(Parcel source) {
      return new VideoInfo(source);
    }

    @Override
    public VideoInfo[] newArray(int size) {
      // Returns an array of nulls for the framework to fill.
      return new VideoInfo[size];
    }
  };
}
