/*
 * Paging request sent with the BaseRequest fields: a since timestamp under since and a string
 * cursor under page_cursor, both set by the caller.
 */
package cool.monkey.android.data.request;

import com.google.gson.annotations.SerializedName;

public class SinceCursorRequest extends BaseRequest {

  @SerializedName("since")
  private long sinceTime;

  @SerializedName("page_cursor")
  private String pageCursor;

  public void setPageCursor(String pageCursor) {
    this.pageCursor = pageCursor;
  }

  public void setSinceTime(long sinceTime) {
    this.sinceTime = sinceTime;
  }
}
