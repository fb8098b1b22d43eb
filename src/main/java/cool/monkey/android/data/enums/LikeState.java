/*
 * Enum of four like states, each tied to a number 0 to 3. The number is used by Gson through
 * @SerializedName and by fromInt and getIntValue. A state is written to a Parcel by its constant
 * name. Each static helper compares the given value with a constant, so a null argument gives
 * false. Unknown ints and unknown parcel names both fall back to empty.
 */
package cool.monkey.android.data.enums;

import com.google.gson.annotations.SerializedName;

import android.os.Parcel;
import android.os.Parcelable;

import cool.monkey.android.R;

public enum LikeState implements Parcelable {
    @SerializedName("0") empty,
    @SerializedName("1") liked,
    @SerializedName("2") isLiked,
    @SerializedName("3") multiLike;

    /**
     * Reverses getIntValue for 1 to 3. Any other input, for example 0, -1 or 4, reaches default
     * and returns empty, so out-of-range values never throw.
     */
    public static LikeState fromInt(int intState) {
        switch (intState) {
            case 1:
                return liked;
            case 2:
                return isLiked;
            case 3:
                return multiLike;

            default:
                return empty;
        }
    }

    public static boolean isBeLiked(LikeState likeState) {
        return isLiked.equals(likeState);
    }

    public static boolean isEmpty(LikeState likeState) {
        return empty.equals(likeState);
    }

    /**
     * True for both liked and multiLike. The liked(LikeState) method matches liked alone.
     */
    public static boolean isLiked(LikeState likeState) {
        return liked.equals(likeState) || multiLike.equals(likeState);
    }

    public static boolean isMultiLike(LikeState likeState) {
        return multiLike.equals(likeState);
    }

    public static boolean liked(LikeState likeState) {
        return liked.equals(likeState);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getIcon() {
        switch (this) {
            // Default shares the empty branch so every path returns. The same layout is used in
            // getIntValue.
            default:
            case empty:
                return R.drawable.ic_double_click_like_empty;
            case liked:
                return R.drawable.ic_double_click_like_liked;
            case isLiked:
                return R.drawable.ic_double_click_like;
            case multiLike:
                return R.drawable.ic_double_click_like_multi;
        }
    }

    /**
     * These numbers match the SerializedName values and fromInt, so fromInt(s.getIntValue()) gives
     * back s for every constant.
     */
    public int getIntValue() {
        switch (this) {
            default:
            case empty:
                return 0;
            case liked:
                return 1;
            case isLiked:
                return 2;
            case multiLike:
                return 3;
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the name rather than the ordinal, which CREATOR reads back with valueOf.
        dest.writeString(this.name());
    }

    public static final Parcelable.Creator<LikeState> CREATOR = new Parcelable.Creator<LikeState>() {
        @Override
        public LikeState createFromParcel(Parcel source) {
            String name = source.readString();
            try {
                // valueOf throws IllegalArgumentException for a name with no matching constant,
                // and that case maps to empty.
                return LikeState.valueOf(name);
            } catch (IllegalArgumentException iae) {
                return empty;
            }
        }

        @Override
        public LikeState[] newArray(int size) {
            return new LikeState[size];
        }
    };
}
