/*
 * Carries a user's ban state as plain fields with no checks, filled either by parsing or by the
 * client through the constructor and setters.
 */
package cool.monkey.android.data.response;

import com.google.gson.annotations.SerializedName;

public class BanInfo {
    @SerializedName("user_id")
    private long userId;

    @SerializedName("ban_end_time")
    private long banEndTime;

    @SerializedName("ban_seconds")
    private long banSeconds;

    @SerializedName("ban_status")
    private int banStatus;

    /**
     * Takes no user id, so userId stays 0 until setUserId is called.
     */
    public BanInfo(long banEndTime, long banSeconds, int banStatus) {
        this.banEndTime = banEndTime;
        this.banSeconds = banSeconds;
        this.banStatus = banStatus;
    }

    public long getBanEndTime() {
        return banEndTime;
    }

    public long getBanSeconds() {
        return banSeconds;
    }

    public int getBanStatus() {
        return banStatus;
    }

    public long getUserId() {
        return userId;
    }

    public void setBanEndTime(long banEndTime) {
        this.banEndTime = banEndTime;
    }

    /**
     * Takes an int, which is widened into the long field.
     */
    public void setBanSeconds(int banSeconds) {
        this.banSeconds = banSeconds;
    }

    public void setBanStatus(int banStatus) {
        this.banStatus = banStatus;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
