/*
 * Level-2 notification that carries a friend_id.
 */
package cool.monkey.android.event;

import com.google.gson.annotations.SerializedName;

public class MutualFollowEvent extends NotificationEvent {
    @SerializedName("friend_id")
    private int userId;

    public MutualFollowEvent() {
        super(LEVEL_2);
    }

    /**
     * Uses the inherited sender id first and falls back to friend_id when that id is 0 or less;
     * with 0 from the parent and 42 here, it returns 42.
     */
    @Override
    public int getSenderId() {
        int superId = super.getSenderId();
        return superId > 0 ? superId : getUserId();
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
