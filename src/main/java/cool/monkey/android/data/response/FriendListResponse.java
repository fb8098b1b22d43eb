/*
 * Page of friends from the server: count, raw entries and a cursor for the next page.
 * getMatchUserList flattens the entries into CrossUser objects, and the private FriendEntry type
 * keeps each entry's unread flag and creation time until they are copied across.
 */
package cool.monkey.android.data.response;

import com.google.gson.annotations.SerializedName;
import cool.monkey.android.data.CrossUser;
import cool.monkey.android.util.CollectionUtils2;
import java.util.ArrayList;
import java.util.List;

public class FriendListResponse {

  @SerializedName("count")
  private int count;
  @SerializedName("list")
  private List<FriendEntry> mFriendResponseList;
  /**
   * Boxed Long, so an absent next_cursor reads as null rather than 0.
   */
  @SerializedName("next_cursor")
  private Long nextCursor;

  public int getCount() {
    return count;
  }

  /**
   * Skips null entries and entries with no user, copies is_unread and create_at onto each
   * CrossUser, and returns a new list each call.
   */
  public List<CrossUser> getMatchUserList() {
    List<CrossUser> userList = new ArrayList<CrossUser>();
    // When CollectionUtils2.isEmpty reports the list empty, the empty ArrayList is returned rather
    // than null.
    if (!CollectionUtils2.isEmpty(mFriendResponseList)) {
      for (FriendEntry response : mFriendResponseList) {
        if (response != null && response.getOldMatchUser() != null) {
          CrossUser user = response.getOldMatchUser();
          user.setUnread(response.isUnread());
          user.setFriendCreateTime(response.getCreateAt());
          userList.add(user);
        }
      }
    }

    return userList;
  }

  public Long getNextCursor() {
    return nextCursor;
  }

  /**
   * Private type used only to read list entries; the user payload stays private and is reached
   * through getOldMatchUser.
   */
  private static class FriendEntry {

    @SerializedName("user")
    private UserResponse mUserV3Response;
    @SerializedName("is_unread")
    private boolean isUnread;
    @SerializedName("create_at")
    private long createAt;

    public long getCreateAt() {
      return createAt;
    }

    public CrossUser getOldMatchUser() {
      // A missing user object gives null, which getMatchUserList takes as its signal to skip the
      // entry.
      if (mUserV3Response == null) {
        return null;
      }
      return mUserV3Response.toHollaUser();
    }

    public boolean isUnread() {
      return isUnread;
    }
  }
}
