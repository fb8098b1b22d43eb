/*
 * Write-only paging request for the friend list: the caller sets the numeric page cursor and the
 * friend token, which Gson sends along with the BaseRequest fields.
 */
package cool.monkey.android.data.request;

import com.google.gson.annotations.SerializedName;

public class FriendPageRequest extends BaseRequest {

  @SerializedName("page_cursor")
  private long pageCursor;

  @SerializedName("friend_token")
  private String friendToken;

  public void setFriendToken(String friendToken) {
    this.friendToken = friendToken;
  }

  public void setPageCursor(long pageCursor) {
    this.pageCursor = pageCursor;
  }
}
