/*
 * Base for push notifications that are shown for a limited time. The constructor fixes a level and
 * records the receive time, and the show duration is four seconds unless one is given. Nothing
 * counts down until show() stamps an expiry; after that, getRestShowTime, isShowing and
 * isShowTimeout compare that expiry with the current clock. A mock-group bit is kept in a
 * transient flag field, and post or postSticky hand the event to the default EventBus.
 */
package cool.monkey.android.event;

import com.google.gson.annotations.SerializedName;

import cool.monkey.android.data.UserProfile;
import cool.monkey.android.data.socket.PushMessage;
import cool.monkey.android.util.BitUtils;

import org.greenrobot.eventbus.EventBus;

public class NotificationEvent extends PushMessage {
    public static final int LEVEL_1 = 1;
    public static final int LEVEL_2 = 2;
    public static final int LEVEL_NORMAL = 0;
    public static final int LEVEL_SUPER_DM = 3;

    public static final int SQUAD_SHOW_DURATION = 5000;
    public static final int SQUAD_INVITE_SHOW_DURATION = 10000;

    public static final int DEFAULT_SHOW_DURATION = 4000;

    private static final int FLAG_MOCK_GROUP = 1;

    /**
     * Final, so a subclass can set its level only through the constructor.
     */
    private final int mLevel;

    private long mRecvAt;
    private long mShowDuration;
    /**
     * Stays 0 until show() runs; 0 means the notification has not been shown yet.
     */
    private long mShowExpireAt;

    /**
     * Being transient keeps the flag out of Gson and Java serialization, so it is lost on any
     * round trip.
     */
    private transient int mFlag;

    @SerializedName("union_uid")
    public int unionUid;

    private UserProfile user;

    public NotificationEvent(int level) {
        this(level, DEFAULT_SHOW_DURATION);
    }

    public NotificationEvent(int level, long showDuration) {
        mLevel = level;
        mShowDuration = showDuration;
        mRecvAt = currentTime();
    }

    public static long currentTime() {
        return System.currentTimeMillis();
    }

    public int getLevel() {
        return mLevel;
    }

    public long getRecvAt() {
        return mRecvAt;
    }

    /**
     * Before show() it returns the full duration. With 4000 shown at t=1000 the expiry is 5000, so
     * t=3500 gives 1500 and t=6000 gives -1000.
     */
    public long getRestShowTime() {
        return mShowExpireAt > 0 ? mShowExpireAt - currentTime() : mShowDuration;
    }

    public int getUnionUid() {
        return unionUid;
    }

    public UserProfile getUser() {
        return user;
    }

    public boolean isLevel1() {
        return mLevel == LEVEL_1;
    }

    public boolean isLevel2() {
        return mLevel == LEVEL_2;
    }

    public boolean isLevelSuperDM() {
        return mLevel == LEVEL_SUPER_DM;
    }

    public boolean isMockGroup() {
        return BitUtils.hasFlag(mFlag, FLAG_MOCK_GROUP);
    }

    public boolean isNormal() {
        return mLevel == LEVEL_NORMAL;
    }

    public boolean isShowTimeout() {
        return (mShowExpireAt > 0) && (currentTime() >= mShowExpireAt);
    }

    public boolean isShowing() {
        return mShowExpireAt > 0;
    }

    public void post() {
        EventBus.getDefault().post(this);
    }

    public void postSticky() {
        EventBus.getDefault().postSticky(this);
    }

    public void setMockGroup(boolean isMockGroup) {
        mFlag = BitUtils.setFlag(mFlag, FLAG_MOCK_GROUP, isMockGroup);
    }

    public void setRecvAt(long recvAt) {
        mRecvAt = recvAt;
    }

    /**
     * Affects only a show() call that has not yet stamped an expiry; an expiry already set keeps
     * its old length.
     */
    public void setShowDuration(long showDuration) {
        mShowDuration = showDuration;
    }

    public void setUser(UserProfile user) {
        this.user = user;
    }

    public void show() {
        // This guard means a second call to show() does not extend the expiry.
        if (mShowExpireAt <= 0) {
            mShowExpireAt = currentTime() + mShowDuration;
        }
    }
}
