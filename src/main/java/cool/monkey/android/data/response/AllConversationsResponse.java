/*
 * Holds one page of a conversation listing as Gson reads it from JSON: the conversations, a cursor
 * string, a page count and a flag for more pages. Only totalPage and data can be replaced after
 * parsing, while the cursor and flag are read-only.
 */
package cool.monkey.android.data.response;

import com.google.gson.annotations.SerializedName;
import cool.monkey.android.data.im.Conversation;
import java.util.List;

public class AllConversationsResponse {

  @SerializedName("page_cursor")
  private String pageCursor;

  @SerializedName("total_page")
  private int totalPage;

  @SerializedName("has_next")
  private boolean hasNext;

  @SerializedName("conversation_list")
  private List<Conversation> data;

  public List<Conversation> getData() {
    return data;
  }

  public void setData(List<Conversation> data) {
    this.data = data;
  }

  public int getTotalPage() {
    return totalPage;
  }

  public void setTotalPage(int totalPage) {
    this.totalPage = totalPage;
  }

  public String getPageCursor() {
    return pageCursor;
  }


  /**
   * Reports has_next as parsed, and it stays false when the key is absent.
   */
  public boolean isHasNext() {
    return hasNext;
  }


  @Override
  public String toString() {
    return "AllConversationsResponse{" +
        "totalPage=" + totalPage +
        ", data=" + data +
        '}';
  }
}
