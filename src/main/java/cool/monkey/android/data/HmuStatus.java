/*
 * Holds a user's status as Gson reads it from the keys user_id, expiration_click and mute_status,
 * and carries the same three values through an Android Parcel. writeToParcel and the Parcel
 * constructor must handle the fields in the same order, int, long, int, so that the values come
 * back into the right fields.
 */
package cool.monkey.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class HmuStatus implements Parcelable {
    @SerializedName("user_id")
    private int userId;
    @SerializedName("expiration_click")
    private long expirationClick;

    @SerializedName("mute_status")
    private int muteStatus;

    @Override
    public String toString() {
        return "HmuStatus{" +
                "userId=" + userId +
                ", expirationClick=" + expirationClick +
                ", muteStatus=" + muteStatus +
                '}';
    }

    public long getExpirationClick() {
        return expirationClick;
    }

    public void setExpirationClick(long expirationClick) {
        this.expirationClick = expirationClick;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    /**
     * All fields start at zero.
     */
    public HmuStatus() {
    }

    public int getMuteStatus() {
        return muteStatus;
    }

    public void setMuteStatus(int muteStatus) {
        this.muteStatus = muteStatus;
    }

    /**
     * Only a mute status of exactly 1 counts as muted; 0 and any other value do not.
     */
    public boolean isMuteHmu(){
        return muteStatus == 1;
    }


    @Override
    public int describeContents() {
        // No file descriptors are written, so the flags value is 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Changing this order without changing the Parcel constructor to match would put values
        // into the wrong fields on read.
        dest.writeInt(this.userId);
        dest.writeLong(this.expirationClick);
        dest.writeInt(this.muteStatus);
    }

    protected HmuStatus(Parcel in) {
        this.userId = in.readInt();
        this.expirationClick = in.readLong();
        this.muteStatus = in.readInt();
    }

    /**
     * Android finds this static field by name to rebuild instances and arrays from a Parcel.
     */
    public static final Parcelable.Creator<HmuStatus> CREATOR = new Parcelable.Creator<HmuStatus>() {
        @Override
        public HmuStatus createFromParcel(Parcel source) {
            return new HmuStatus(source);
        }

        @Override
        public HmuStatus[] newArray(int size) {
            return new HmuStatus[size];
        }
    };
}
