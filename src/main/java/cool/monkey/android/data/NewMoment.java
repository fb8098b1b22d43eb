package cool.monkey.android.data;

/**
 * A user's newest moments as shown in the moment list: whose they are, the time of the newest
 * one, how far the current user has watched them, and which story to open first.
 */
public class NewMoment {
    private int uid;
    private long timestamp;
    private long lastReadTimestamp;
    private long overReadTime;
    private long sid;
    private int subIndex;
    private int postion;
    private IUser user;

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public long getLastReadTimestamp() {
        return lastReadTimestamp;
    }

    public void setLastReadTimestamp(long lastReadTimestamp) {
        this.lastReadTimestamp = lastReadTimestamp;
    }

    public long getOverReadTime() {
        return overReadTime;
    }

    public void setOverReadTime(long overReadTime) {
        this.overReadTime = overReadTime;
    }

    /**
     * The story to open first; 0 means the first one.
     */
    public long getSid() {
        return sid;
    }

    public void setSid(long sid) {
        this.sid = sid;
    }

    public int getSubIndex() {
        return subIndex;
    }

    public void setSubIndex(int subIndex) {
        this.subIndex = subIndex;
    }

    public int getPostion() {
        return postion;
    }

    public void setPostion(int postion) {
        this.postion = postion;
    }

    public IUser getUser() {
        return user;
    }

    public void setUser(IUser user) {
        this.user = user;
    }

    /**
     * True while the newest moment has not been watched to the end.
     */
    public boolean hasMomentUnread() {
        return timestamp != lastReadTimestamp;
    }

    /**
     * Marks every moment up to the newest as watched, at the device's current time.
     */
    public void readOver() {
        this.lastReadTimestamp = this.timestamp;
        this.overReadTime = System.currentTimeMillis();
    }
}
