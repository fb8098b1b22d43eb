/*
 * Review timestamps for one user id, read from JSON by Gson through SerializedName keys and passed
 * between Android components as a Parcelable. Gson fills uid, lastReviewAt and lastCreatedAt,
 * while updateTime is set through its setter; all four travel through the parcel. writeToParcel
 * and the Parcel constructor must keep the same field order and types.
 */
package cool.monkey.android.data;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;

public class UserReviewState implements Parcelable {
    /**
     * The static CREATOR field is what Android looks up to rebuild instances from a Parcel; it
     * delegates to the protected Parcel constructor.
     */
    public static final Creator<UserReviewState> CREATOR = new Creator<UserReviewState>() {
        @Override
        public UserReviewState createFromParcel(Parcel source) {
            return new UserReviewState(source);
        }

        @Override
        public UserReviewState[] newArray(int size) {
            return new UserReviewState[size];
        }
    };
    @SerializedName("user_id")
    private int uid;
    @SerializedName("last_review_at")
    private long lastReviewAt;
    /**
     * Gson matches this field only to the key spelled exactly last_ceated_at, so editing the
     * string stops the value being read.
     */
    @SerializedName("last_ceated_at")
    private long lastCreatedAt;

    /**
     * Unlike the other fields it has no SerializedName annotation. It is still written to and read from the
     * parcel.
     */
    private long updateTime;

    public UserReviewState() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public long getLastCreatedAt() {
        return this.lastCreatedAt;
    }

    public long getLastReviewAt() {
        return this.lastReviewAt;
    }

    public int getUid() {
        return this.uid;
    }

    public long getUpdateTime() {
        return this.updateTime;
    }

    public void setLastCreatedAt(long lastCreatedAt) {
        this.lastCreatedAt = lastCreatedAt;
    }

    public void setLastReviewAt(long lastReviewAt) {
        this.lastReviewAt = lastReviewAt;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * Writes an int then three longs; the Parcel constructor reads them back in this same order,
     * so adding, removing or reordering a field must change both.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(this.uid);
        parcel.writeLong(this.lastReviewAt);
        parcel.writeLong(this.lastCreatedAt);
        parcel.writeLong(this.updateTime);
    }

    protected UserReviewState(Parcel parcel) {
        this.uid = parcel.readInt();
        this.lastReviewAt = parcel.readLong();
        this.lastCreatedAt = parcel.readLong();
        this.updateTime = parcel.readLong();
    }
}
