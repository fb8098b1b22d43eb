/*
 * A Sticker subtype that adds no fields of its own: parceling writes and reads only what Sticker
 * handles, and CREATOR rebuilds instances through the protected Parcel constructor.
 */
package cool.monkey.android.data.story;

import android.os.Parcel;
import android.os.Parcelable;

public class BlankSticker extends Sticker {
    public static final Parcelable.Creator<BlankSticker> CREATOR = new Parcelable.Creator<BlankSticker>() {
        @Override
        public BlankSticker createFromParcel(Parcel source) {
            return new BlankSticker(source);
        }

        @Override
        public BlankSticker[] newArray(int size) {
            return new BlankSticker[size];
        }
    };

    public BlankSticker() {
    }

    protected BlankSticker(Parcel in) {
        // Reads back exactly what Sticker wrote, since writeToParcel here adds nothing after its
        // super call.
        super(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }
}
