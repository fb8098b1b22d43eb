/*
 * Describes one image file (path, byte size, pixel dimensions, display name, content Uri,
 * selection position and an optional cropped-file path) and carries it between Android components
 * as a Parcelable. CREATOR rebuilds instances through the Parcel constructor, which must read
 * fields in the same order writeToParcel writes them. isLowQuality checks the stored dimensions
 * against the two minimums declared first.
 */
package cool.monkey.android.data;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public class LocalImage implements Parcelable {
    /**
     * Minimum width in pixels for isLowQuality; declared as float, so the int width is widened
     * before the comparison.
     */
    public static final float MIN_WIDTH = 405;
    public static final float MIN_HEIGHT = 720;

    private String path;
    private int size;
    private int width;
    private int height;
    private String displayName;
    private int selectPosition;
    private Uri uri;
    private String cropPath;

    /**
     * Only the path is set here, so width and height stay 0 and isLowQuality returns true until
     * setWidth and setHeight are called.
     */
    public LocalImage(String path) {
        this.path = path;
    }

    public LocalImage(String path, int size, String displayName, int width, int height, Uri uri) {
        this.path = path;
        this.size = size;
        this.width = width;
        this.height = height;
        this.displayName = displayName;
        this.uri = uri;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; reordering one side without the
     * other assigns values to the wrong fields.
     */
    protected LocalImage(Parcel in) {
        path = in.readString();
        size = in.readInt();
        width = in.readInt();
        height = in.readInt();
        displayName = in.readString();
        selectPosition = in.readInt();
        cropPath = in.readString();
        // The Uri comes last, read with the Uri class loader, matching its last position in
        // writeToParcel.
        uri = in.readParcelable(Uri.class.getClassLoader());
    }

    public static final Creator<LocalImage> CREATOR = new Creator<LocalImage>() {
        @Override
        public LocalImage createFromParcel(Parcel in) {
            return new LocalImage(in);
        }

        @Override
        public LocalImage[] newArray(int size) {
            return new LocalImage[size];
        }
    };

    public String getCropPath() {
        return cropPath;
    }

    public String getDisplayName() {
        return displayName;
    }

    public int getHeight() {
        return height;
    }

    public String getPath() {
        return path;
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    public int getSize() {
        return size;
    }

    public Uri getUri() {
        return uri;
    }

    public int getWidth() {
        return width;
    }

    /**
     * True when either side is under its minimum: 1080x600 is low quality because 600 < 720, while
     * 405x720 passes because the comparisons are strict.
     */
    public boolean isLowQuality() {
        return width < MIN_WIDTH || height < MIN_HEIGHT;
    }

    public void setCropPath(String cropPath) {
        this.cropPath = cropPath;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the parcelled values is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeInt(size);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeString(displayName);
        dest.writeInt(selectPosition);
        dest.writeString(cropPath);
        dest.writeParcelable(uri, flags);
    }

    @Override
    public String toString() {
        return "LocalImage{" +
                "path='" + path + '\'' +
                ", size=" + size +
                ", width=" + width +
                ", height=" + height +
                ", displayName='" + displayName + '\'' +
                ", selectPosition=" + selectPosition +
                '}';
    }
}
