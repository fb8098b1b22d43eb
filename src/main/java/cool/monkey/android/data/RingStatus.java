/*
 * Holds one user's ring status as read from JSON by Gson and passed between Android components as
 * a Parcelable. The user id and three timestamps are the only data that travel in a parcel. The
 * attached NewMoment is kept only in memory: it is transient and is not written to the parcel.
 */
package cool.monkey.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class RingStatus implements Parcelable {
    @SerializedName("user_id")
    private int uid;
    @SerializedName("last_review_at")
    private long lastReviewAt;
    @SerializedName("last_ceated_at")
    private long lastCreatedAt;
    /**
     * With no SerializedName, Gson maps this field under its own name, updateTime.
     */
    private long updateTime;

    /**
     * Because the field is transient, Gson skips it, and the parcel constructor leaves it null.
     */
    private transient NewMoment newMoment;

    public RingStatus() {
    }

    public long getLastCreatedAt() {
        return lastCreatedAt;
    }

    public long getLastReviewAt() {
        return lastReviewAt;
    }

    public NewMoment getNewMoment() {
        return newMoment;
    }

    public int getUid() {
        return uid;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setLastCreatedAt(long lastCreatedAt) {
        this.lastCreatedAt = lastCreatedAt;
    }

    public void setLastReviewAt(long lastReviewAt) {
        this.lastReviewAt = lastReviewAt;
    }

    public void setNewMoment(final NewMoment newMoment) {
        this.newMoment = newMoment;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order (int, then three longs) must match the reads in the parcel constructor
        // one for one, or the values land in the wrong fields.
        dest.writeInt(this.uid);
        dest.writeLong(this.lastReviewAt);
        dest.writeLong(this.lastCreatedAt);
        dest.writeLong(this.updateTime);
    }

    protected RingStatus(Parcel in) {
        this.uid = in.readInt();
        this.lastReviewAt = in.readLong();
        this.lastCreatedAt = in.readLong();
        this.updateTime = in.readLong();
    }

    public static final Parcelable.Creator<RingStatus> CREATOR = new Parcelable.Creator<RingStatus>() {
        @Override
        public RingStatus createFromParcel(Parcel source) {
            return new RingStatus(source);
        }

        @Override
        public RingStatus[] newArray(int size) {
            return new RingStatus[size];
        }
    };
}
