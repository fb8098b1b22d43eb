/*
 * Holds a watermark file path with its width and height and passes them between Android components
 * as a Parcelable.
 */
package cool.monkey.android.data;

import android.os.Parcel;
import android.os.Parcelable;

public class WatermarkInfo implements Parcelable {

    public String filePath;
    public float width;
    public float height;

    public WatermarkInfo(String filePath, float width, float height) {
        this.filePath = filePath;
        this.width = width;
        this.height = height;
    }

    @Override
    public int describeContents() {
        // Zero means none of the written contents are file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor must read in this same order, or values land in the wrong fields.
        dest.writeString(this.filePath);
        dest.writeFloat(this.width);
        dest.writeFloat(this.height);
    }

    protected WatermarkInfo(Parcel in) {
        this.filePath = in.readString();
        this.width = in.readFloat();
        this.height = in.readFloat();
    }

    /**
     * Android finds this static field by name to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<WatermarkInfo> CREATOR = new Creator<WatermarkInfo>() {
        @Override
        public WatermarkInfo createFromParcel(Parcel source) {
            return new WatermarkInfo(source);
        }

        @Override
        public WatermarkInfo[] newArray(int size) {
            return new WatermarkInfo[size];
        }
    };
}
