/*
 * Parses one page of blocked users and turns each entry's nested user into a CrossUser. The
 * page_cursor number doubles as the paging signal.
 */
package cool.monkey.android.data.response;

import com.google.gson.annotations.SerializedName;
import cool.monkey.android.data.CrossUser;
import cool.monkey.android.util.CollectionUtils2;
import java.util.ArrayList;
import java.util.List;

public class BlockListResponse {

  @SerializedName("page_cursor")
  private int pageNum;

  @SerializedName("list")
  private List<BlockListItem> blockList;

  public int getPageNum() {
    return pageNum;
  }

  /**
   * A cursor above 0 means another page follows; 0, which includes an absent key, or any negative
   * value ends paging.
   */
  public boolean isHasNext() {
    return pageNum > 0;
  }

  /**
   * Builds a new list on each call, so callers get an empty list rather than null when the parsed
   * list is null or empty.
   */
  public List<CrossUser> getBlockList() {
    List<CrossUser> blockList = new ArrayList<>();
    if (!CollectionUtils2.isListEmpty(this.blockList)) {
      for (BlockListItem item : this.blockList) {
        blockList.add(item.user.toHollaUser());
      }
    }
    return blockList;
  }

  public static class BlockListItem {

    @SerializedName("user")
    UserResponse user;

    public UserResponse getUser() {
      return user;
    }
  }
}
