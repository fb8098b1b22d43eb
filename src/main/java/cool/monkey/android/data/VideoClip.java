/*
 * Describes one video: its path, duration, thumbnail path, rotation and content Uri, and it can be
 * passed as a Parcelable. prepareVideoInfo fills in the rotation lazily by reading the file's
 * metadata. -1 marks a rotation not yet read, so repeated calls query the file again only until
 * one succeeds.
 */
package cool.monkey.android.data;

import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import cool.monkey.android.base.AppManager;

import java.io.IOException;

public class VideoClip implements Parcelable {
    private long id;
    private String path;
    private long duration; // 视频时长
    private String thumbPath;//视频缩略图路径
    /**
     * prepareVideoInfo reads metadata only while the rotation is still -1; setRotation can preset
     * it and skip the read.
     */
    private int rotation = -1;//视频源数据的旋转角度
    private Uri uri;//视频路径

    public VideoClip(String path) {
        this.path = path;
    }

    public VideoClip(String path, long duration) {
        this.path = path;
        this.duration = duration;
    }

    /**
     * Fields are read in the order writeToParcel writes them. id is not parcelled, so it comes
     * back as 0.
     */
    protected VideoClip(Parcel in) {
        path = in.readString();
        duration = in.readLong();
        thumbPath = in.readString();
        rotation = in.readInt();
        uri = in.readParcelable(Uri.class.getClassLoader());
    }

    public static final Creator<VideoClip> CREATOR = new Creator<VideoClip>() {
        @Override
        public VideoClip createFromParcel(Parcel in) {
            return new VideoClip(in);
        }

        @Override
        public VideoClip[] newArray(int size) {
            return new VideoClip[size];
        }
    };

    public long getDuration() {
        return duration;
    }

    public long getId() {
        return id;
    }

    public String getPath() {
        return path;
    }

    public int getRotation() {
        return rotation;
    }

    public String getThumbPath() {
        return thumbPath;
    }

    public Uri getUri() {
        return uri;
    }

    /**
     * Parses path as a Uri and reads the rotation key through the app context. Any failure, such
     * as a missing file or null or non-numeric metadata, is printed, and rotation stays -1, so a
     * later call tries again.
     */
    public void prepareVideoInfo() {
        if (rotation == -1) {
            MediaMetadataRetriever retriever = null;
            try {
                retriever = new MediaMetadataRetriever();
                retriever.setDataSource(AppManager.getContext(), Uri.parse(path));

                String rotationS = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
                // Integer.parseInt throws NumberFormatException on null or non-numeric text; the
                // catch below takes it.
                rotation = Integer.parseInt(rotationS);

            } catch (Exception e) {
                e.printStackTrace();
            } finally {

                // Releasing in finally frees the retriever on both success and failure. The inner
                // catch handles the IOException that release can declare.
                try {
                    if (retriever != null) {
                        retriever.release();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

    public void setThumbPath(String thumbPath) {
        this.thumbPath = thumbPath;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match the Parcel constructor. id is left out.
        dest.writeString(path);
        dest.writeLong(duration);
        dest.writeString(thumbPath);
        dest.writeInt(rotation);
        dest.writeParcelable(uri, flags);
    }
}
