package cool.monkey.android.data;

/**
 * One user's story ring status, as a ring-status change lists them.
 */
public class RingStatusItem {
    private int uid;
    public RingStatus status;

    public RingStatusItem(int uid, RingStatus status) {
        this.uid = uid;
        this.status = status;
    }

    public int getUid() {
        return uid;
    }
}
