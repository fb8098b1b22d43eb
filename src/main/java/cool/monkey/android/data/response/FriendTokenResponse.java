/*
 * Reply carrying a friend_token string and an unread_count, with getters and setters; an absent
 * count reads as 0 and an absent token as null.
 */
package cool.monkey.android.data.response;

import com.google.gson.annotations.SerializedName;

public class FriendTokenResponse {

  @SerializedName("friend_token")
  private String friendToken;

  @SerializedName("unread_count")
  private int unreadCount;

  public String getFriendToken() {
    return friendToken;
  }

  public int getUnreadCount() {
    return unreadCount;
  }

  public void setFriendToken(String friendToken) {
    this.friendToken = friendToken;
  }

  public void setUnreadCount(int unreadCount) {
    this.unreadCount = unreadCount;
  }
}
