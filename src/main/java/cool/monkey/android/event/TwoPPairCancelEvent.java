/*
 * Plain Gson-mapped payload naming a cancelled pair and friend; unlike the other pair events it
 * extends nothing and has no post helper.
 */
package cool.monkey.android.event;

import com.google.gson.annotations.SerializedName;

public class TwoPPairCancelEvent {
    @SerializedName("pair_id")
    private String pairId;
    @SerializedName("friend_id")
    private int friendId;

    public int getFriendId() {
        return friendId;
    }

    public String getPairId() {
        return pairId;
    }

    public void setFriendId(int friendId) {
        this.friendId = friendId;
    }

    public void setPairId(String pairId) {
        this.pairId = pairId;
    }

    @Override
    public String toString() {
        // Prints both fields for logging; an absent pair_id shows as null inside the quotes.
        return "TwoPPairCancelEvent{" +
                "pairId='" + pairId + '\'' +
                ", friendId=" + friendId +
                '}';
    }
}
