/*
 * Describes a user's timed spotlight: an expiry time kept in seconds and a length kept in minutes.
 * Its methods turn these into milliseconds or into the whole minutes left, measured against the
 * server clock from AppManager rather than the device clock. The minute counts round up and never
 * exceed the spotlight's own length.
 */
package cool.monkey.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import cool.monkey.android.base.AppManager;
import com.google.gson.annotations.SerializedName;

public class SpotlightInfo implements Parcelable {
    @SerializedName("user_id")
    private int userId;
    @SerializedName("expired_at")
    private long expiredAt;
    private int duration; //min

    public SpotlightInfo() {

    }

    public long format() {
        // expiredAt is in seconds, so the server time is cut to seconds first. For example, 150
        // seconds left gives 150 / 60 + 1 = 3 minutes, which becomes 2 if duration is 2. Just
        // after expiry, -30 / 60 truncates to 0, so the result is still 1 for up to 59 seconds.
        long secondsLeft = expiredAt - (AppManager.getInstance().getServerTimeMillis() / 1000);
        long minutesLeft = secondsLeft / 60 + 1;
        return minutesLeft > duration ? duration : minutesLeft;
    }

    public int getDuration() {
        // Minutes to milliseconds in int arithmetic, for example 5 to 300000. The result stays in
        // int range only while duration is below 35792.
        return duration * 60 * 1000;
    }

    public int getDurationMin() {
        return duration;
    }

    public long getExpiredAt() {
        return expiredAt * 1000;
    }

    public long getRemainderTime() {
        // Milliseconds until expiry on the server clock. It is negative once the spotlight has
        // expired.
        return getExpiredAt() - AppManager.getInstance().getServerTimeMillis();
    }

    public int getUserId() {
        return userId;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    /**
     * Takes epoch seconds, not milliseconds, because getExpiredAt multiplies by 1000.
     */
    public void setExpiredAt(int expiredAt) {
        this.expiredAt = expiredAt;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order int, long, int must match the reads in the parcel constructor.
        dest.writeInt(this.userId);
        dest.writeLong(this.expiredAt);
        dest.writeInt(this.duration);
    }

    protected SpotlightInfo(Parcel in) {
        this.userId = in.readInt();
        this.expiredAt = in.readLong();
        this.duration = in.readInt();
    }

    public static final Parcelable.Creator<SpotlightInfo> CREATOR = new Parcelable.Creator<SpotlightInfo>() {
        @Override
        public SpotlightInfo createFromParcel(Parcel source) {
            return new SpotlightInfo(source);
        }

        @Override
        public SpotlightInfo[] newArray(int size) {
            return new SpotlightInfo[size];
        }
    };

    /**
     * Same rule as format() with millisLeft in milliseconds, so 61000 gives 2.
     */
    public long format(long millisLeft) {
        long minutesLeft = millisLeft / 1000 / 60;
        minutesLeft++;
        return minutesLeft > duration ? duration : minutesLeft;
    }
}
