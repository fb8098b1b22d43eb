/*
 * Parcelable sticker subtype that adds no fields of its own, so writing and reading both delegate
 * to Sticker and keep the same field order.
 */
package cool.monkey.android.data.story;

import android.os.Parcel;

public class AmaSticker extends Sticker {

    public AmaSticker() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    protected AmaSticker(Parcel in) {
        super(in);
    }

    /**
     * Lets Android rebuild the parcel as an AmaSticker rather than a plain Sticker, through the
     * protected parcel constructor.
     */
    public static final Creator<AmaSticker> CREATOR = new Creator<AmaSticker>() {
        @Override
        public AmaSticker createFromParcel(Parcel source) {
            return new AmaSticker(source);
        }

        @Override
        public AmaSticker[] newArray(int size) {
            return new AmaSticker[size];
        }
    };
}
