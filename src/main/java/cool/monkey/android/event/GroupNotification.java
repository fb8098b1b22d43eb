/*
 * Normal-level notification with message type -100 that bundles dm, follow and like counts; both
 * constructors set the same level and type.
 */
package cool.monkey.android.event;

public class GroupNotification extends NotificationEvent {
    private int dmCount;
    private int followCount;
    private int likeCount;

    public GroupNotification() {
        super(0);
        setMsgType(-100);
    }

    public int getDmCount() {
        return dmCount;
    }

    public int getFollowCount() {
        return followCount;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setDmCount(int dmCount) {
        this.dmCount = dmCount;
    }

    public void setFollowCount(int followCount) {
        this.followCount = followCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    /**
     * The arguments come in the order dm, like, follow, not in field order, so (3, 1, 2) gives
     * dmCount 3, likeCount 1 and followCount 2.
     */
    public GroupNotification(int dmCount, int likeCount, int followCount) {
        super(0);
        setMsgType(-100);
        setDmCount(dmCount);
        setLikeCount(likeCount);
        setFollowCount(followCount);
    }
}
