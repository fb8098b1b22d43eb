/*
 * Describes one audio clip: its id, file path, total duration, a start and end point for trimming,
 * a bit set of the edits applied, and source music info. addState ORs flag constants into
 * editState, so several edits add up. The clip can be passed between Android components as a
 * Parcelable.
 */
package cool.monkey.android.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Audio clip with a trim range and edit flags. The Parcel constructor and writeToParcel must keep
 * the same field order: id, path, duration, startPoint, endPoint, editState, musicInfo.
 */
public class AudioClip implements Parcelable {
    /**
     * The flags are distinct bits (1 and 2), so they combine. After addState(EDIT_STATE_TRIM) and
     * addState(EDIT_STATE_VOLUME), editState is 0x03. Test for one edit with (getEditState() &
     * EDIT_STATE_VOLUME) != 0.
     */
    public static final int EDIT_STATE_TRIM = 0x01;
    public static final int EDIT_STATE_VOLUME = 0x02;
    private int id;
    private String path;
    private long duration; // 音频时长
    private int editState; // 编辑状态，按位组合
    private cool.monkey.android.data.response.MusicInfo musicInfo; // the song the clip was cut from

    /**
     * Bitwise OR only sets bits, so adding the same flag twice leaves editState unchanged. No
     * method clears a flag.
     */
    public void addState(int state) {
        editState |= state;
    }

    public AudioClip() {
    }

    /**
     * musicInfo is read back with MusicInfo's own class loader so that its Parcelable creator can
     * be found.
     */
    protected AudioClip(Parcel in) {
        id = in.readInt();
        path = in.readString();
        duration = in.readLong();
        startPoint = in.readLong();
        endPoint = in.readLong();
        editState = in.readInt();
        musicInfo = in.readParcelable(cool.monkey.android.data.response.MusicInfo.class.getClassLoader());
    }

    /**
     * The platform uses this creator to rebuild single clips and arrays of clips from a Parcel.
     */
    public static final Creator<AudioClip> CREATOR = new Creator<AudioClip>() {
        @Override
        public AudioClip createFromParcel(Parcel in) {
            return new AudioClip(in);
        }

        @Override
        public AudioClip[] newArray(int size) {
            return new AudioClip[size];
        }
    };

    public long getDuration() {
        return duration;
    }

    public int getEditState() {
        return editState;
    }

    public long getEndPoint() {
        return endPoint;
    }

    public int getId() {
        return id;
    }

    public String getPath() {
        return path;
    }

    public long getStartPoint() {
        return startPoint;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setEndPoint(long endPoint) {
        this.endPoint = endPoint;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /**
     * Sets both trim points in one call. There is no check that startPoint is not after endPoint,
     * or that either point lies within duration.
     */
    public void setRange(long startPoint, long endPoint) {
        this.startPoint = startPoint;
        this.endPoint = endPoint;
    }

    public void setStartPoint(long startPoint) {
        this.startPoint = startPoint;
    }

    private long startPoint; // 剪辑起点
    private long endPoint; // 剪辑终点

    @Override
    public String toString() {
        // editState and musicInfo are left out of this text.
        return "AudioClip{" +
                "id=" + id +
                ", path='" + path + '\'' +
                ", duration=" + duration +
                ", startPoint=" + startPoint +
                ", endPoint=" + endPoint +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(path);
        dest.writeLong(duration);
        dest.writeLong(startPoint);
        dest.writeLong(endPoint);
        dest.writeInt(editState);
        // A null musicInfo is written as a null marker, and the Parcel constructor then reads it
        // back as null.
        dest.writeParcelable(musicInfo, flags);
    }

    public cool.monkey.android.data.response.MusicInfo getMusicInfo() {
        return musicInfo;
    }

    public void setMusicInfo(cool.monkey.android.data.response.MusicInfo musicInfo) {
        this.musicInfo = musicInfo;
    }
}
